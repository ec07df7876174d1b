package com.mob;

/**
 * Stand-in for Mob's SDK base: records the user's answer to Mob's privacy policy, which the Mob
 * services (here SecVerify and ShareSDK) need before they run.
 */
public class MobSDK {
    private static volatile boolean policyGranted;

    /**
     * @param granted  whether the user accepted the privacy policy
     * @param callback told when the answer is recorded; the app passes null, and this stand-in
     *                 records at once and tells no one
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
