/*
 * create wraps the system AudioManager, and start saves the current mode and speaker flag,
 * switches to communication mode and runs updateAudioDeviceState, which picks the device and
 * reports it to the listener. setDefaultAudioDevice runs that choice again only while started.
 * stop restores the saved mode and speaker flag and drops the listener. start and stop each return
 * at once when already in that state, so a second start cannot overwrite the saved values.
 */
package com.quavero.room;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing during a class: while started it puts the device in communication mode and sends
 * sound to the default device (speaker phone, or the earpiece), or to a wired headset when one is
 * plugged in; stop gives the device back its earlier mode and speaker setting.
 */
public class AppRTCAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    /**
     * Only ever SPEAKER_PHONE or EARPIECE: setDefaultAudioDevice turns any other value, NONE or
     * WIRED_HEADSET included, into SPEAKER_PHONE.
     */
    private AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private final Set<AudioDevice> audioDevices = new HashSet<>();
    private boolean running;
    private int savedMode;
    private boolean savedSpeakerOn;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        // Without this guard a second start would save MODE_IN_COMMUNICATION as the mode that stop
        // restores.
        if (running) {
            return;
        }
        running = true;
        events = audioManagerEvents;
        savedMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        updateAudioDeviceState();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        audioManager.setMode(savedMode);
        events = null;
        audioDevices.clear();
        selectedAudioDevice = AudioDevice.NONE;
    }

    public AudioDevice getDefaultAudioDevice() {
        return defaultAudioDevice;
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        defaultAudioDevice = device == AudioDevice.EARPIECE ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE;
        if (running) {
            updateAudioDeviceState();
        }
    }

    public Set<AudioDevice> getAudioDevices() {
        // Returned as a copy, so a listener changing the set leaves the manager's own set
        // untouched.
        return new HashSet<>(audioDevices);
    }

    @SuppressWarnings("deprecation")
    private void updateAudioDeviceState() {
        // The set is rebuilt on each call and depends only on whether a wired headset is on.
        audioDevices.clear();
        boolean headset = audioManager.isWiredHeadsetOn();
        if (headset) {
            audioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            audioDevices.add(AudioDevice.SPEAKER_PHONE);
            audioDevices.add(AudioDevice.EARPIECE);
        }
        // A headset wins over the default. For example, default EARPIECE with a headset plugged in
        // selects WIRED_HEADSET, and the speakerphone is switched off.
        AudioDevice device = headset ? AudioDevice.WIRED_HEADSET : defaultAudioDevice;
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        selectedAudioDevice = device;
        if (events != null) {
            events.onAudioDeviceChanged(selectedAudioDevice, getAudioDevices());
        }
    }
}
