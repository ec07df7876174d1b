package com.daldatia.interfaces;

/** The chat's picture buttons: take a photo (camera) or pick one (album). */
public interface UploadPhotoListener {
    void cameraClickListener(int type);

    void photoClickListener(int type);
}
