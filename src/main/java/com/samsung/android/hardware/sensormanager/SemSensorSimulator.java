/*
 * Replays a stored scenario for one sensor type and reports through a callback when the expected
 * number of events has arrived. startSimulate queues each request on a single worker thread.
 * requestSimulation counts the lines of the chosen file under basePath and treats that count as
 * the number of events to wait for. It then records the run in simulationMap, switches simulation
 * mode on and asks the manager to play the scenario. onEventChanged counts the incoming events for
 * each type and ends the run once the count is reached. Simulation mode is switched off once no
 * run of any type remains.
 */
package com.samsung.android.hardware.sensormanager;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SemSensorSimulator implements SemSensorListener {

    /**
     * Called once with a failure Result when a request is rejected, or with SUCCESS when a run
     * reaches its expected event count.
     */
    public interface SimulationResultCallback {
        void simulationEnd(Result result);
    }

    /**
     * getScenarioSize codes map onto these values: -1 gives FAIL_NOT_SUPPORTED_SENSOR, -2 gives
     * FAIL_INVALID_SCENARIO and -3 gives FAIL. FAIL_SIMULATING means the type already has a run in
     * progress.
     */
    public enum Result {
        FAIL_SIMULATING,
        FAIL_NOT_SUPPORTED_SENSOR,
        FAIL_INVALID_SCENARIO,
        FAIL,
        SUCCESS
    }

    /**
     * Requests run one after another in the order they were submitted, off the caller's thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The first call needs a non-null context to obtain the manager, otherwise it returns null.
     * Once the manager is set, later calls ignore the context.
     */
    public static SemSensorSimulator getInstance(Context context) {
        return Holder.instance.setManager(context);
    }

    public static class Holder {
        public static final SemSensorSimulator instance = new SemSensorSimulator();
    }

    private SemSensorSimulator () {
    }

    public SemSensorManager manager;

    /**
     * Progress of one run: current counts the events received so far and dataSize is the count
     * that ends the run.
     */
    public static class SensorSimulation {
        public int dataSize = 0;
        public int current = 0;
        public SemSensorListener listener;
        public SimulationResultCallback simulationResultCallback;

        public SensorSimulation(int dataSize, SemSensorListener listener, SimulationResultCallback simulationResultCallback) {
            this.dataSize = dataSize;
            this.current = 0;
            this.listener = listener;
            this.simulationResultCallback = simulationResultCallback;
        }
    }

    /**
     * Each type has its own directory, for example type 5 reads "/vendor/etc/sensor/simulator/5".
     */
    public final String basePath = "/vendor/etc/sensor/simulator/";
    /**
     * Holds at most one entry per type, and an entry means that type is running.
     */
    public final ConcurrentHashMap<Integer, SensorSimulation> simulationMap = new ConcurrentHashMap<>();

    /**
     * Returns the line count of the index-th entry in the type's directory, -1 if the directory is
     * missing, -2 if the index is negative or out of range, or -3 if an exception is thrown. For
     * example, a directory holding 3 files with index 3 gives -2. An empty file gives 0 and is
     * accepted.
     */
    private int getScenarioSize(int type, int index) {
        try {            
            final String path = basePath + type;
            File file = new File(path);            
            if (file.exists() == false) {
                Log.e("sensor", "invalid simulator data path : " + path);
                return -1;
            }
            
            if (index >= 0 && file.listFiles() != null && file.listFiles().length > index) {
                File simulationFile = file.listFiles()[index];
                Log.i("sensor", "simulation file name : " + simulationFile.getName());
                int count = 0;
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(simulationFile), StandardCharsets.UTF_8))) {
                    for (String line; (line = br.readLine()) != null; ) {
                        ++count;
                    }
                }
                return count;
            }
            return -2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -3;
    }

    /**
     * Runs on the executor thread. A type that is already running is refused before any file is
     * read.
     */
    private void requestSimulation(int type, int index, SemSensorListener listener, SimulationResultCallback simulationResultCallback) {
        SensorSimulation sensorSimulation = simulationMap.get(type);
        if (sensorSimulation != null) {
            if(simulationResultCallback != null){
                simulationResultCallback.simulationEnd(Result.FAIL_SIMULATING);
            }
        } else {
            int size = getScenarioSize(type, index);
            if (size < 0) {
                if (simulationResultCallback != null) {
                    switch(size){
                        case -1:
                            simulationResultCallback.simulationEnd(Result.FAIL_NOT_SUPPORTED_SENSOR);
                            break;
                        case -2:
                            simulationResultCallback.simulationEnd(Result.FAIL_INVALID_SCENARIO);
                            break; 
                        default:
                            simulationResultCallback.simulationEnd(Result.FAIL);
                            break;
                    }
                }
                return;
            }
            // Mode stays on until the last running simulation of any type ends.
            // The entry must exist before the scenario is requested below, because onEventChanged
            // ignores events for types with no entry.
            synchronized (this) {
                simulationMap.put(type, new SensorSimulation(size, listener, simulationResultCallback));
                adjustSimulationMode(true);
            }

            // The caller's listener is registered plainly, while the simulator registers itself
            // with this attribute, so both receive the type's events and the simulator's copy
            // drives the counting.
            SemScontextSensorAttribute attr = new SemScontextSensorAttribute();
            attr.setSingleToMultiClient();
            manager.registerListener(listener, type);
            manager.registerListener(this, type, attr);
            // The play request goes through adjustListener on type 0. adjustSimulationMode
            // registered that listener above, when it switched simulation mode on.
            SemScontextSensorAttribute sensorAttribute = new SemScontextSensorAttribute();
            sensorAttribute.requestSimulation(type, index);
            manager.setAttribute(adjustListener, 0, sensorAttribute);            
        }
        
    }

    @Override
    public void onEventChanged(SemSensorEvent semSensorEvent) {
        int type = semSensorEvent.getType();
        SensorSimulation sensorSimulation = simulationMap.get(type);
        if (sensorSimulation == null) return;
        if (++sensorSimulation.current >= sensorSimulation.dataSize){
            simulationMap.remove(type);
            manager.unregisterListener(this, type);
            manager.unregisterListener(sensorSimulation.listener, type);
            if (sensorSimulation.simulationResultCallback != null) {
                sensorSimulation.simulationResultCallback.simulationEnd(Result.SUCCESS);
            }
            // Shares the lock with the put-and-enable block in requestSimulation, so a new run
            // cannot be added between the empty check and turning the mode off.
            synchronized (this) {
                if(simulationMap.size() == 0) {
                    adjustSimulationMode(false);
                }
            }
        } else {
            simulationMap.put(type, sensorSimulation);
        }
    }

    @Override
    public void onStatusChanged(int i, String s) {
    }

    /**
     * Whether the last mode attribute sent was on; adjustSimulationMode uses it to skip repeated
     * requests.
     */
    public boolean simulationMode = false;
    /**
     * Receives nothing useful; it only serves as the listener handle for the type 0 registration
     * and for setAttribute calls.
     */
    public final SemSensorListener adjustListener = new SemSensorListener() {
        @Override
        public void onEventChanged(SemSensorEvent semSensorEvent) {
        }

        @Override
        public void onStatusChanged(int i, String s) {
        }
    };

    /**
     * Registers before sending the mode attribute when turning on, and unregisters only after
     * sending it when turning off, so the attribute always goes out while the listener is
     * registered.
     */
    private synchronized void adjustSimulationMode(boolean on) {
        if (simulationMode == on) return;
        if(on) manager.registerListener(adjustListener, 0);
        SemScontextSensorAttribute sensorAttribute = new SemScontextSensorAttribute();
        sensorAttribute.setSimulationMode(on);
        manager.setAttribute(adjustListener, 0, sensorAttribute);
        simulationMode = on;
        if(!on) manager.unregisterListener(adjustListener, 0);
    }

    private SemSensorSimulator setManager(Context context) {
        if (manager != null) {
            return this;
        }

        if (context == null) {
            return null;
        }
        // Fetched from the "sem_sensor" system service once and reused.
        manager = (SemSensorManager) context.getSystemService("sem_sensor");
        return this;
    }

    /**
     * Returns at once. Failures are reported on the executor thread and SUCCESS from
     * onEventChanged.
     */
    public void startSimulate(int type, int scenarioIndex, SemSensorListener listener, SimulationResultCallback callback){    
        executor.execute(new Runnable() { 
            public void run() {
                requestSimulation(type, scenarioIndex, listener, callback);
            }
        });        
    }
}
