package com.dranetec.sdk.pipelines;

import bolts.Task;

/**
 * One step of a pipeline: takes the previous step's result and gives a task for its own.
 */
public interface PipelineStep<P, R> {

    Task<R> execute(P prevResult);
}
