package start;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * SoundPool for the ticking sound under Robolectric (use with @Config(shadows = TickSoundPool.class)).
 * ShadowSoundPool records plays but leaves a load from a file descriptor, the way the player loads
 * the sound package's asset, to the native no-op, so that load never completes. Here the sample's
 * WAV header is read from the descriptor and the load is reported to the pool's listener as the
 * native pool does (status 0, or 1 when it is no WAV file); streams keep when they started and
 * stopped, so the ticks heard can be counted.
 */
@Implements(SoundPool.class)
public class TickSoundPool extends ShadowSoundPool {
    private static final List<TickSoundPool> pools = new ArrayList<>();

    /** Sample id to its length in milliseconds. */
    private final Map<Integer, Long> samples = new HashMap<>();
    /** Per stream: sample id, loop count, start time, stop time (or -1 while playing). */
    private final List<long[]> streams = new ArrayList<>();

    /** Forgets the pools of earlier runs. */
    public static void reset() {
        pools.clear();
    }

    /**
     * Ticks heard so far from every pool: each start of a 1-second sample is a tick; a one-shot
     * stream plays its sample once, a looping one again each time it ends until it is stopped.
     */
    public static int ticks() {
        int ticks = 0;
        long now = SystemClock.uptimeMillis();
        for (TickSoundPool pool : pools) {
            for (long[] stream : pool.streams) {
                long elapsed = (stream[3] < 0 ? now : stream[3]) - stream[2];
                long starts = elapsed / Math.max(1, pool.samples.get((int) stream[0])) + 1;
                ticks += (int) (stream[1] < 0 ? starts : Math.min(stream[1] + 1, starts));
            }
        }
        return ticks;
    }

    /** Streams playing now, in every pool. */
    public static int playing() {
        int playing = 0;
        for (TickSoundPool pool : pools) {
            for (long[] stream : pool.streams) {
                long elapsed = SystemClock.uptimeMillis() - stream[2];
                long length = pool.samples.get((int) stream[0]) * (stream[1] + 1);
                if (stream[3] < 0 && (stream[1] < 0 || elapsed < length)) {
                    playing++;
                }
            }
        }
        return playing;
    }

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        String name = "fd:" + offset + "+" + length;
        int id = load(name, priority);
        long millis = wavMillis(fd, offset, length);
        samples.put(id, millis);
        if (!pools.contains(this)) {
            pools.add(this);
        }
        // The native pool decodes in the background and reports the load afterwards.
        new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(name, millis > 0));
        return id;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        super._play(soundId, left, right, priority, loop, rate, playerId);
        streams.add(new long[] {soundId, loop, SystemClock.uptimeMillis(), -1});
        return streams.size();
    }

    @Implementation
    protected void stop(int streamId) {
        if (streamId > 0 && streamId <= streams.size() && streams.get(streamId - 1)[3] < 0) {
            streams.get(streamId - 1)[3] = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    protected void native_release() {
        for (int i = 1; i <= streams.size(); i++) {
            stop(i);
        }
    }

    /** The length of a PCM WAV sample in milliseconds, or 0 if the bytes are not one. */
    private static long wavMillis(FileDescriptor fd, long offset, long length) {
        ByteBuffer data = ByteBuffer.allocate((int) length).order(ByteOrder.LITTLE_ENDIAN);
        try {
            new FileInputStream(fd).getChannel().read(data, offset);
        } catch (IOException e) {
            return 0;
        }
        if (length < 12 || data.getInt(0) != 0x46464952 || data.getInt(8) != 0x45564157) {
            return 0; // not "RIFF" ... "WAVE"
        }
        long byteRate = 0;
        for (int at = 12; at + 8 <= length; at += 8 + ((data.getInt(at + 4) + 1) & ~1)) {
            int chunk = data.getInt(at);
            if (chunk == 0x20746d66) { // "fmt "
                byteRate = data.getInt(at + 16) & 0xffffffffL;
            } else if (chunk == 0x61746164 && byteRate > 0) { // "data"
                return (data.getInt(at + 4) & 0xffffffffL) * 1000 / byteRate;
            }
        }
        return 0;
    }
}
