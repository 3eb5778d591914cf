package com.beldazo;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.HelperReferences;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class CriticalPathSolver {
    public WidgetRun graph = null;
    public final ArrayList pending = new ArrayList();

    public CriticalPathSolver(WidgetRun run) {
        this.graph = run;
    }

    // Smallest offset reachable from the node through dependencies in other runs.
    public static long minOffset(DependencyNode node, long offset) {
        WidgetRun run = node.run;
        // Runs of type HelperReferences end the recursion at the given offset.
        if (run instanceof HelperReferences) {
            return offset;
        }
        ArrayList dependencies = node.dependencies;
        int size = dependencies.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode target = (DependencyNode) dependency;
                // Dependencies inside the same run are skipped; only links into other runs are
                // followed.
                if (target.run != run) {
                    result = Math.min(result, minOffset(target, target.margin + offset));
                }
            }
        }
        // From the run's end node, jump to its start at offset minus the run's size. Example:
        // offset 100, wrap dimension 30, start.margin 10 gives 70, and a candidate of 60.
        if (node == run.end) {
            long dimension = run.getWrapDimension();
            DependencyNode start = run.start;
            long shifted = offset - dimension;
            result = Math.min(Math.min(result, minOffset(start, shifted)), shifted - start.margin);
        }
        return result;
    }

    // Largest offset reachable from the node through dependencies in other runs.
    public static long maxOffset(DependencyNode node, long offset) {
        WidgetRun run = node.run;
        if (run instanceof HelperReferences) {
            return offset;
        }
        ArrayList dependencies = node.dependencies;
        int size = dependencies.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode target = (DependencyNode) dependency;
                if (target.run != run) {
                    result = Math.max(result, maxOffset(target, target.margin + offset));
                }
            }
        }
        // From the run's start node, jump to its end at offset plus the run's size. Example:
        // offset 0, wrap dimension 30, end.margin -10 gives 30, and a candidate of 40.
        if (node == run.start) {
            long dimension = run.getWrapDimension();
            DependencyNode end = run.end;
            long shifted = offset + dimension;
            result = Math.max(Math.max(result, maxOffset(end, shifted)), shifted - end.margin);
        }
        return result;
    }
}
