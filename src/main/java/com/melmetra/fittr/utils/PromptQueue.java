package com.melmetra.fittr.utils;

import com.melmetra.fittr.base.model.TargetPrompt;

import java.util.ArrayList;

/**
 * Holds queued prompts and shows them as one sequence. It is shared through the static instance.
 */
public class PromptQueue {

    public static PromptQueue instance = new PromptQueue();

    q.a.a.a.c sequence;
    ArrayList<TargetPrompt> prompts;

    public PromptQueue() {

        prompts = new ArrayList<>();
    }

    public void addPrompt(TargetPrompt prompt) {

        prompts.add(prompt);
    }

    public void dismissSequence() {

        if(sequence != null) {

            sequence.f();
        }
    }

    /**
     * Consumes the given list from the front. Every entry is removed whether it was shown or
     * skipped, so the caller's list is empty on return.
     */
    public void showPrompts(ArrayList<TargetPrompt> prompts) {

        // Any earlier sequence goes through the same call as dismissSequence before it is
        // replaced.
        if (sequence != null) {

            sequence.f();
        }

        sequence = new q.a.a.a.c();

        while (!prompts.isEmpty()) {

            // A prompt is added only if its tutorial flag is unset, or if it asks to repeat.
            if(!UserSession.isTutorialFlagSet(prompts.get(0).getContext(), prompts.get(0).getPromptKey()) ||
                    prompts.get(0).shouldRepeat()) {

                final TargetPrompt prompt = prompts.get(0);
                q.a.a.a.b.m_2 promptBuilder = new q.a.a.a.b.m_2(prompt.getActivity())
                        .N(prompt.getBackgroundColor())
                        .P(prompt.getPrimaryText())
                        .T(prompt.getSecondaryText())
                        .Q(new q.a.a.a.h.g.b())
                        .S(new q.a.a.a.b.n_2() {
                            @Override
                            public void i2(q.a.a.a.b baseTarget, int s) {

                                // state 3 ends the whole sequence, state 2 marks the prompt as seen
                                if (s == 3) {

                                    dismissSequence();
                                } else if (s == 2) {

                                    UserSession.setTutorialFlag(prompt.getContext(),
                                            prompt.getPromptKey(), true);
                                }
                            }
                        });

                // A target id wins over a view when both are set.
                if (prompt.getTargetID() != null) {

                    promptBuilder.V(prompt.getTargetID());
                } else {

                    promptBuilder.W(prompt.getView());
                }
                if(prompt.getPromptFocal() !=null){

                    com.melmetra.fittr.R(prompt.getPromptFocal());
                }
                if(prompt.getFocalColour() != null){

                    promptBuilder.O(prompt.getFocalColour());
                }
                sequence.e(promptBuilder);
            }

            prompts.remove(0);
        }

        if (sequence.i() > 0) {

            sequence.g();
        }
    }

    public void showQueuedPrompts() {

        if(this.prompts != null && !this.prompts.isEmpty()) {

            showPrompts(this.prompts);
        }
    }
}
