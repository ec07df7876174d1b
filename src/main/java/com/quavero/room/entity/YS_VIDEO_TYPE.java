package com.quavero.room.entity;

/**
 * Kind of a rendered video: camera, shared media file or shared screen.
 */
public enum YS_VIDEO_TYPE {
    YS_VIDEO,
    YS_VIDEO_MEDIA,
    YS_VIDEO_SCREEN
}
