/*
 * Plays the money tree sound effects on the looper it is given. Message code 1, 2 or 3 picks the
 * matching sample from the dialog's soundIds, and any other code is ignored. Each case scales
 * playback to the current music volume.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MoneyTreeHandler extends Handler {

    MoneyTreeHandler(MoneyTreeDialog diag, Looper looper) {
        super(looper);
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    @Override
    public final void handleMessage(Message msg) {
        AudioManager audioManager;
        float maxVolume;
        float volumeRatio;
        switch (msg.what) {
            // Codes 2 and 3 are sent by the spin listener and the animation listener; codes 1 to 3
            // match the keys show loads.
            case 1:
                audioManager = (AudioManager) this.dialog.context
                        .getSystemService(Context.AUDIO_SERVICE);

                maxVolume = audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // The volume ratio is current over maximum music volume and is used for both
                // channels; for example, 7 of 15 gives about 0.47. The float maxVolume makes the
                // division fractional rather than integer.
                volumeRatio = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC)
                        / maxVolume;

                // Priority 1 and loop 0 play the sample once at the normal rate of 1.0.
                this.dialog.soundPool.play(this.dialog.soundIds.get(1), volumeRatio,
                        volumeRatio, 1, 0, 1.0F);
                break;
            case 2:
                audioManager = (AudioManager) this.dialog.context
                        .getSystemService(Context.AUDIO_SERVICE);

                maxVolume = audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                volumeRatio = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC)
                        / maxVolume;

                this.dialog.soundPool.play(this.dialog.soundIds.get(2), volumeRatio,
                        volumeRatio, 1, 0, 1.0F);
                break;
            case 3:
                audioManager = (AudioManager) this.dialog.context
                        .getSystemService(Context.AUDIO_SERVICE);

                maxVolume = audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                volumeRatio = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC)
                        / maxVolume;

                this.dialog.soundPool.play(this.dialog.soundIds.get(3), volumeRatio,
                        volumeRatio, 1, 0, 1.0F);
                break;
        }
    }
}
