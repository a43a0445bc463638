package com.alivc.live.biz.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Estimates this process's CPU share: from top on newer Android versions, otherwise from /proc
 * deltas between two successive calls.
 */
class CpuMonitor {

    private Method readProcFileMethod;

    private double systemCpuUsage = 0.0;
    private double processCpuUsage = 0.0;

    // Stores all set to 0 at beginning.
    private final long[] cpuStats = new long[7];

    private long prevUserTime;
    private long prevSystemTime;
    private long prevIdleTime;
    private long prevIowaitTime;
    private long prevIrqTime;
    private long prevSoftirqTime;

    private int userDelta;
    private int systemDelta;
    private int idleDelta;
    private int iowaitDelta;
    private int irqDelta;
    private int softirqDelta;

    private String statPath;
    // Format flags for /proc/stat: skip the "cpu" label, then read user, nice, system, idle, iowait, irq, softirq.
    static final int[] statFieldIds = new int[] {
            288,  // cpu label
            8224, // user time
            8224, // nice time
            8224, // system time
            8224, // idle time
            8224, // iowait time
            8224, // hardware irq service time
            8224, // software irq service time
    };

    private long procUserTime;
    private long prevProcUserTime;
    private long procSystemTime;
    private long prevProcSystemTime;
    private int procUserDelta;
    private int procSystemDelta;

    /**
     * Filled in field order from procFieldIds: index 2 is user time and index 3 is system time.
     */
    private final long[] procCpuStats = new long[6];

    // Format flags for /proc/<pid>/stat; the fields read out are min flt, maj flt, user time, sys time,
    // num threads and start time.
    static final int[] procFieldIds = new int[] {
            32,   //pid
            544,  //comm
            32,   //task state
            32,   //ppid
            32,   //pgid
            32,   //session
            32,   //tty nr
            32,   //process group id of the controlling terminal
            32,   //kernel flags
            8224, //min flt
            32,   //cmin flt
            8224, //maj flt
            32,   //cmaj flt
            8224, //user time
            8224, //sys time
            32,   //cutime
            32,   //cstime
            32,   //priority
            32,   // nice
            8224, //num thread
            32,   //it real value
            8224, //start time
            32,   //vsize
    };

    public CpuMonitor() {
        try {
            statPath = "/proc/" + android.os.Process.myPid() + "/stat";
            // A hidden platform method looked up by reflection; if the lookup fails it stays null
            // and updateCpuUsage does nothing on older versions.
            readProcFileMethod = android.os.Process.class.getMethod(
                    "readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            readProcFileMethod.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 unless the line is a top header; e.g. "PID USER ... %CPU ..." returns the index
     * of the first column containing "CPU".
     */
    private int findCpuColumnIndex(String line) {
        int cpuIndex = -1;
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");
            for (int j = 0; j < titles.length; j++) {
                if (titles[j].contains("CPU")) {
                    cpuIndex = j;
                    break;
                }
            }
        }
        return cpuIndex;
    }

    /**
     * Runs top once for this pid and divides its CPU figure by the core count; e.g. "180%" on 8
     * cores gives 22.5. Returns 0 if no matching row is found.
     */
    public float getProcessCpuUsage() {
        BufferedReader bfReader = null;
        int pid = android.os.Process.myPid();
        String command = "top -n 1 -p " + pid;
        Process topProcess = null;
        int cpuIdx = -1;
        float cpuInfo = 0;

        try {
            topProcess = Runtime.getRuntime().exec(command);
            bfReader = new BufferedReader(new InputStreamReader(topProcess.getInputStream()));
            String line;
            while ((line = bfReader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) continue;

                // header line: remember the CPU column
                int headerIdx = findCpuColumnIndex(line);
                if (headerIdx != -1) {
                    cpuIdx = headerIdx;
                    continue;
                }

                // cpu info
                if (line.startsWith(String.valueOf(pid)) && cpuIdx != -1) {
                    String[] info = line.split("\\s+");
                    if (info.length > cpuIdx) {
                        String cpuValue = info[cpuIdx];
                        if (cpuValue.endsWith("%")) {
                            cpuValue = cpuValue.substring(0, cpuValue.lastIndexOf("%"));
                        }
                        // A value that is not a number throws NumberFormatException, which the
                        // handler below catches, leaving the result at 0.
                        cpuInfo = Float.parseFloat(cpuValue) / Runtime.getRuntime().availableProcessors();
                        break;
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (topProcess != null) {
                topProcess.destroy();
            }
        }
        return cpuInfo;
    }

    public void updateCpuUsage(Context context) {
        // Above Android 7.1 this path uses top instead of reading /proc through reflection.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            processCpuUsage = getProcessCpuUsage();
            return;
        }

        if (readProcFileMethod == null || statPath == null) {
            return;
        }

        try {
            // cpuStats gets user, nice, system, idle, iowait, irq and softirq in that order; the
            // per-process file is read only after the system read succeeds.
            boolean readSysPSuccess = (boolean)readProcFileMethod.invoke(null, "/proc/stat", statFieldIds, null, cpuStats, null);
            boolean readProcPSuccess = readSysPSuccess
                    && (boolean)readProcFileMethod.invoke(null, statPath, procFieldIds, null, procCpuStats, null);
            if (readSysPSuccess && readProcPSuccess) {
                procUserTime = procCpuStats[2];
                procSystemTime = procCpuStats[3];
	            // Counters going backwards make both process deltas 0 for this interval.
	            if ((procUserTime < prevProcUserTime) || (procSystemTime < prevProcSystemTime)) {
	                procUserDelta = procSystemDelta =  0;
	            } else {
                    procUserDelta = (int)(procUserTime - prevProcUserTime);
                    procSystemDelta = (int)(procSystemTime - prevProcSystemTime);
	            }

                // Nice time is counted as user time.
                long userTime = cpuStats[0] + cpuStats[1];
                long systemTime = cpuStats[2];
                long idleTime = cpuStats[3];
                long iowaitTime = cpuStats[4];
                long irqTime = cpuStats[5];
                long softirqTime = cpuStats[6];

                // Check that user time, system time, idle time and softirq time have not gone
                // backwards. Sometimes the cumulative counters return invalid values but we can't
                // do more there than to reset the cpu usage and wait that everything gets okay in
                // next measure intervals.
                boolean isCpuTimeValid = true;
                if ((userTime < prevUserTime) ||
                        (systemTime < prevSystemTime) ||
                        (iowaitTime < prevIowaitTime) ||
                        (irqTime < prevIrqTime) ||
                        (softirqTime < prevSoftirqTime) ||
                        (idleTime < prevIdleTime)) {
                    isCpuTimeValid = false;
                }

                if (isCpuTimeValid) {
                    // Deltas are cast to int, which assumes one interval is far below the int
                    // range of clock ticks.
                    userDelta = (int) (userTime - prevUserTime);
                    systemDelta = (int) (systemTime - prevSystemTime);
                    iowaitDelta = (int) (iowaitTime - prevIowaitTime);
                    irqDelta = (int) (irqTime - prevIrqTime);
                    softirqDelta = (int) (softirqTime - prevSoftirqTime);
                    idleDelta = (int) (idleTime - prevIdleTime);
                } else {
                    userDelta = 0;
                    systemDelta = 0;
                    iowaitDelta = 0;
                    irqDelta = 0;
                    softirqDelta = 0;
                    idleDelta = 0;
                }
                // Save previous times for the next cycle.
                prevProcUserTime = procUserTime;
                prevProcSystemTime = procSystemTime;
                prevUserTime = userTime;
                prevSystemTime = systemTime;
                prevIowaitTime = iowaitTime;
                prevIrqTime = irqTime;
                prevSoftirqTime = softirqTime;
                prevIdleTime = idleTime;

                // Sum of user and system deltas.
                long systemAllDelta = userDelta + systemDelta;

                // Sum of all CPU deltas.
                long totalAllDelta = systemAllDelta + iowaitDelta + irqDelta +
                        softirqDelta + idleDelta;

                // Ratio between actual delta usage and total delta.
                if (totalAllDelta > 1) {
                    // Integer-percentage example: process delta 30 of total 400 gives 3000/400 =
                    // 7.
                    processCpuUsage = (procUserDelta + procSystemDelta) * 100 / totalAllDelta;
                    processCpuUsage = Math.abs((int)processCpuUsage);

                    // A total of 0 or 1 leaves both usages at their previous values, so the first
                    // call after startup compares against zeroed counters.
                    systemCpuUsage = (userDelta + systemDelta) * 100 / totalAllDelta;
                    systemCpuUsage = Math.abs((int)systemCpuUsage);

                    // Clamp to 100%; the process usage never exceeds the system usage.
                    if (systemCpuUsage > 100) {
                        systemCpuUsage = 100;
                    }
                    if (processCpuUsage > systemCpuUsage) {
                        processCpuUsage = systemCpuUsage;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns only the process usage; systemCpuUsage is computed but has no getter.
     */
    public double getCpuUsage() {
        return processCpuUsage;
    }
}
