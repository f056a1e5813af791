/*
 * Keeps the last eight samples in a ring buffer and averages them; the buffer starts filled with
 * the initial sample, so the average equals that sample until new values displace it, e.g. initial
 * 0 then add(8) averages to 1.
 */
package app.resource;

import java.util.ArrayList;

public class MovingAverage {
    public ArrayList<Float> samples;
    public int size;
    public int index;

    public MovingAverage(float initialSample) {
        this.samples = new ArrayList<>();
        this.size = 8;
        this.index = 0;

        reset(initialSample); // re-set index at 0 here.
    }

    public void add(float value) {
        samples.set(index, value);
        index = (index + 1) % getSize();
    }

    public float average() {
        float sum = 0f;
        for(int i = 0; i < this.size; i++) {
            sum += samples.get(i);
        }
        return sum / getSize();
    }

    public int getSize() {
        return this.size;
    }

    public void reset(float initialSample) {
        this.size = 8;
        this.samples.clear();
        for (int i = 0; i < this.size; i++) {
            this.samples.add(initialSample);
        }
        this.index = 0;
    }
}
