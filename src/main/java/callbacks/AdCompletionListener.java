package callbacks;

/**
 * The action that waits behind the ad gate; it runs once the ad step is over.
 */
public interface AdCompletionListener {
    /**
     * BaseActivity calls this once per showAdThen call, whether the ad showed, failed to show or
     * was skipped.
     */
    void onAdCompleted();
}
