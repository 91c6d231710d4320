package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import lombok.Builder;
import lombok.Data;

/**
 * A prompt for the app to show. The app calls getConfirm().callback() when the user confirms.
 */
@Data
@Builder
public class DevPromptEvent {
    private String msg;
    /** "hide" takes down an earlier prompt with the same msg */
    private String action;
    private String confirmButtonText;
    private String cancelBtnText;
    private boolean focus;
    private boolean showCancelBtn;
    private boolean showConfirmBtn;
    private Callback confirm;

    public interface Callback {
        void callback();
    }
}
