/*
 * Combines pluggable tap rules into one filter that drops a tap only when every registered rule
 * blocks it. Two stateful rules are included: one passes a single event of code 2 until it is
 * reset, and one passes at most one tap per interval.
 */
package app.tap.filter;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TapFilterChain implements TapFilter {

    public List<TapFilterRule> rules = new ArrayList<>();

    public void addRule(TapFilterRule rule) {
        // Duplicates, judged by equals, are ignored, so each rule is evaluated once per event.
        if (!rules.contains(rule)) {
            rules.add(rule);
        }
    }

    public void removeRule(TapFilterRule rule) {
        if (rules.contains(rule)) {
            rules.remove(rule);
        }
    }

    @Override
    public boolean filter(int event, int x, int y, long timeMs) {
        // With no rules, nothing is filtered.
        if (rules.isEmpty()) {
            return false;
        }

        // The event is filtered only when every rule blocks it
        boolean filtered = true;
        for (int i = 0; i < rules.size(); i++) {
            // The non-short-circuit &= calls every rule even after one returns false, so stateful
            // rules update their state on each event.
            filtered &= rules.get(i).blocks(event, x, y, timeMs);
        }

        if (filtered) {
            Logger.info("TapFilter", "tap event is filtered!!");
            return true;
        } else {
            return false;
        }
    }

    public interface TapFilterRule {
        boolean blocks(int event, int x, int y, long timeMs);
    }

    public static class DoubleTapFilter implements TapFilterRule {
        public boolean firstTapSeen = false;
        public boolean ready = true;

        @Override
        public boolean blocks(int event, int x, int y, long timeMs) {
            // Blocks every event whose code is not 2, and every event after the first one that
            // passes, until reset opens it again.
            if (event != 2 || !ready) {
                return true;
            }

            ready = false;
            firstTapSeen = true;

            return false;
        }

        public void reset(boolean dragInProgress) {
            // Reopens only after a tap has passed and no drag is in progress; while dragging,
            // calls do nothing.
            if (firstTapSeen && !dragInProgress) {
                ready = true;
                firstTapSeen = false;
            }
        }
    }

    public static class ThrottleTapFilter implements TapFilterRule {
        public long lastTapTime = 0L;
        public long intervalMs = TimeUnit.SECONDS.toMillis(1);

        @Override
        public boolean blocks(int event, int x, int y, long timeMs) {
            // With the 1000 ms default, a tap at 5000 passes and is recorded, one at 5600 is
            // blocked, and one at 6000 passes; blocked taps leave lastTapTime unchanged.
            long sinceLast = timeMs - lastTapTime;
            boolean filtered = sinceLast < intervalMs;

            if (!filtered) {
                lastTapTime = timeMs;
            }

            return filtered;
        }
    }
}
