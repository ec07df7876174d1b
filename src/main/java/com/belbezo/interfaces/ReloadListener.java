package com.belbezo.interfaces;

/** A document that was reloaded has loaded again. */
public interface ReloadListener {
    void reloadSuccess();
}
