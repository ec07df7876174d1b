package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's landscape settings of its one-click login page: the texts the page shows.
 * The page never opens on this device (see SecVerify), so the texts are not kept.
 */
public class LandUiSettings {

    public static class Builder {

        /** The page title. */
        public Builder setNavText(String navText) {
            return this;
        }

        /** The text of the log-in button. */
        public Builder setLoginBtnText(String loginBtnText) {
            return this;
        }

        /** The text of the link to another way of logging in. */
        public Builder setSwitchAccText(String switchAccText) {
            return this;
        }

        public LandUiSettings build() {
            return new LandUiSettings();
        }
    }
}
