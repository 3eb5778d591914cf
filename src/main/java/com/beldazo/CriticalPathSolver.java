package com.beldazo;

import java.util.ArrayList;

public final class CriticalPathSolver {
    public d41 graph = null;
    public final ArrayList pending = new ArrayList();

    public CriticalPathSolver(d41 run) {
        this.graph = run;
    }

    // Smallest offset reachable from the node through dependencies in other runs.
    public static long minOffset(ok node, long offset) {
        d41 run = node.d;
        // Runs of type ax end the recursion at the given offset.
        if (run instanceof ax) {
            return offset;
        }
        ArrayList dependencies = node.k;
        int size = dependencies.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            mk dependency = (mk) dependencies.get(i);
            if (dependency instanceof ok) {
                ok target = (ok) dependency;
                // Dependencies inside the same run are skipped; only links into other runs are
                // followed.
                if (target.d != run) {
                    result = Math.min(result, minOffset(target, target.f + offset));
                }
            }
        }
        // From the run's end node, jump to its start at offset minus the run's size. Example:
        // offset 100, j() 30, start.f 10 gives 70, and a candidate of 60.
        if (node == run.i) {
            long dimension = run.j();
            ok start = run.h;
            long shifted = offset - dimension;
            result = Math.min(Math.min(result, minOffset(start, shifted)), shifted - start.f);
        }
        return result;
    }

    // Largest offset reachable from the node through dependencies in other runs.
    public static long maxOffset(ok node, long offset) {
        d41 run = node.d;
        if (run instanceof ax) {
            return offset;
        }
        ArrayList dependencies = node.k;
        int size = dependencies.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            mk dependency = (mk) dependencies.get(i);
            if (dependency instanceof ok) {
                ok target = (ok) dependency;
                if (target.d != run) {
                    result = Math.max(result, maxOffset(target, target.f + offset));
                }
            }
        }
        // From the run's start node, jump to its end at offset plus the run's size. Example:
        // offset 0, j() 30, end.f -10 gives 30, and a candidate of 40.
        if (node == run.h) {
            long dimension = run.j();
            ok end = run.i;
            long shifted = offset + dimension;
            result = Math.max(Math.max(result, maxOffset(end, shifted)), shifted - end.f);
        }
        return result;
    }
}
