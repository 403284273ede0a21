/*
 * Builds and shows a chained sequence of tap-target tutorial prompts from TargetPrompt
 * descriptions, skipping any the user has already seen unless the prompt repeats. One shared
 * instance holds both the pending list, filled by addPrompt, and the sequence currently on screen,
 * so a new run first dismisses the old one. showQueuedPrompts passes the shared list to
 * showPrompts, which empties it as it goes, so each queued prompt is offered once.
 */
package com.melmetra.fittr.utils;

import com.melmetra.fittr.base.model.TargetPrompt;

import java.util.ArrayList;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground;

public class PromptQueue {

    public static PromptQueue instance = new PromptQueue();

    MaterialTapTargetSequence sequence;
    ArrayList<TargetPrompt> prompts;

    public PromptQueue() {

        prompts = new ArrayList<>();
    }

    public static void addPrompt(TargetPrompt prompt) {

        instance.prompts.add(prompt);
    }

    public static void dismissSequence() {

        if(instance.sequence != null) {

            instance.sequence.dismiss();
        }
    }

    public static void showPrompts(ArrayList<TargetPrompt> prompts) {
        PromptQueue q = instance;

        if (q.sequence != null) {

            q.sequence.dismiss();
        }

        q.sequence = new MaterialTapTargetSequence();

        while (!prompts.isEmpty()) {

            // A prompt is used when its tutorial flag is unset for its key or when it asks to
            // repeat. The flag is set only later, once the prompt reaches state 2.
            if(!FittrPreferences.isTutorialFlagSet(prompts.get(0).getContext(), prompts.get(0).getPromptKey()) ||
                    prompts.get(0).shouldRepeat()) {

                final TargetPrompt prompt = prompts.get(0);
                MaterialTapTargetPrompt.Builder promptBuilder = new MaterialTapTargetPrompt.Builder(prompt.getActivity())
                        .setBackgroundColour(prompt.getBackgroundColor())
                        .setPrimaryText(prompt.getPrimaryText())
                        .setSecondaryText(prompt.getSecondaryText())
                        .setPromptBackground(new FullscreenPromptBackground())
                        .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                            @Override
                            public void onPromptStateChanged(MaterialTapTargetPrompt baseTarget, int s) {

                                // state 3 ends the whole sequence, state 2 marks the prompt as seen
                                if (s == 3) {

                                    dismissSequence();
                                } else if (s == 2) {

                                    FittrPreferences.setTutorialFlag(prompt.getContext(),
                                            prompt.getPromptKey(), true);
                                }
                            }
                        });

                // A target id takes precedence, and the view is used only when no id is given.
                if (prompt.getTargetID() != null) {

                    promptBuilder.setTarget(prompt.getTargetID());
                } else {

                    promptBuilder.setTarget(prompt.getView());
                }
                if(prompt.getPromptFocal() !=null){

                    promptBuilder.setPromptFocal(prompt.getPromptFocal());
                }
                if(prompt.getFocalColour() != null){

                    promptBuilder.setFocalColour(prompt.getFocalColour());
                }
                q.sequence.addPrompt(promptBuilder);
            }

            // Each prompt is removed whether it was shown or skipped, so the caller's list is
            // empty when the loop ends.
            prompts.remove(0);
        }

        // If every prompt was filtered out, the new empty sequence is kept but never shown.
        if (q.sequence.size() > 0) {

            q.sequence.show();
        }
    }

    public static void showQueuedPrompts() {

        if(instance.prompts != null && !instance.prompts.isEmpty()) {

            showPrompts(instance.prompts);
        }
    }
}
