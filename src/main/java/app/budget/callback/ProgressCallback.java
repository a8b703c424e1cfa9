package app.budget.callback;

/**
 * Progress callback interface.
 */
public interface ProgressCallback
{
    /**
     * Called with the current progress.
     *
     * @param progress The progress.
     */
    void onProgress(int progress);
}
