package com.dranetec.sdk.pipelines;

/**
 * Receives the outcome of a pipeline run through onSuccess or onError.
 */
public interface PipelineCallback {
    /**
     * Success callback called once pipeline completes processing data
     * */
    void onSuccess();

    /**
     * Error callback called when there is an error while processing data
     * */
    void onError(Exception error);
}
