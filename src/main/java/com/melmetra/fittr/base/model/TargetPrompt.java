/*
 * The class is a mutable holder. Only the activity is fixed at construction, and every other
 * property is set afterwards through its setter. A target can be named either by targetID or by
 * view. getContext returns the same activity, typed as a Context.
 */
package com.melmetra.fittr.base.model;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;

/**
 * One tutorial prompt waiting in PromptQueue: what it points at (a view id or a view), its texts,
 * and the key of the tutorial flag that marks it as seen.
 */
public class TargetPrompt {
    private final AppCompatActivity activity;
    /**
     * There is no setter for this field, so every prompt keeps the value set here.
     */
    private int backgroundColor = 0xF2263238;
    private String primaryText;
    private String secondaryText;
    private String promptKey;
    /**
     * It is boxed so that null means no target id was given, leaving view as the other way to name
     * the target.
     */
    private Integer targetID;
    private View view;
    private PromptFocal promptFocal;
    /**
     * This is null until setFocalColour is called.
     */
    private Integer focalColour;
    /**
     * It defaults to false, so a prompt is skipped once its flag is set unless setRepeat(true) is
     * called.
     */
    private boolean repeat;

    public TargetPrompt(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getPromptKey() {
        return promptKey;
    }

    public void setPromptKey(String promptKey) {
        this.promptKey = promptKey;
    }

    public Integer getTargetID() {
        return targetID;
    }

    public void setTargetID(Integer targetID) {
        this.targetID = targetID;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public PromptFocal getPromptFocal() {
        return promptFocal;
    }

    public void setPromptFocal(PromptFocal promptFocal) {
        this.promptFocal = promptFocal;
    }

    public Integer getFocalColour() {
        return focalColour;
    }

    public void setFocalColour(Integer focalColour) {
        this.focalColour = focalColour;
    }

    /** A prompt that repeats is shown even after its tutorial flag is set. */
    public boolean shouldRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
