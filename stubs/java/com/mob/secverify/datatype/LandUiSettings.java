package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's landscape settings of its one-click login page: the texts the page shows.
 */
public class LandUiSettings {
    private final String navText;
    private final String loginBtnText;
    private final String switchAccText;

    private LandUiSettings(Builder builder) {
        this.navText = builder.navText;
        this.loginBtnText = builder.loginBtnText;
        this.switchAccText = builder.switchAccText;
    }

    public static class Builder {
        private String navText;
        private String loginBtnText;
        private String switchAccText;

        /** The page title. */
        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        /** The text of the log-in button. */
        public Builder setLoginBtnText(String loginBtnText) {
            this.loginBtnText = loginBtnText;
            return this;
        }

        /** The text of the link to another way of logging in. */
        public Builder setSwitchAccText(String switchAccText) {
            this.switchAccText = switchAccText;
            return this;
        }

        public LandUiSettings build() {
            return new LandUiSettings(this);
        }
    }
}
