/*
 * Profile row showing a personal trainer's certificates together with the Trainer from the same
 * details. The constructor and updateProfile run the same extraction, so a refreshed row matches a
 * freshly built one. The certificate list is set to an empty list rather than null when the
 * personal trainer or its list is missing, which makes shouldIgnore return true.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.coachmodel.Certificate;
import com.melmetra.fittr.profile.model.coachmodel.PersonalTrainer;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;

import java.util.ArrayList;

public final class PTTrainerCertificatesModel extends BaseProfileDetailListModel {
    private ArrayList<Certificate> certificates;
    private Trainer trainer;

    /**
     * Id and type are both 39, the value of TYPE_PT_TRAINER_CERTIFICATES.
     */
    public long getId() {
        return 39;
    }

    public int getType() {
        return 39;
    }

    public final ArrayList<Certificate> getCertificates() {
        return this.certificates;
    }

    public final Trainer getTrainer() {
        return this.trainer;
    }

    public final void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public final void setTrainer(Trainer trainer) {
        this.trainer = trainer;
    }

    public boolean shouldIgnore() {
        return this.certificates.isEmpty();
    }

    public void updateProfile(ProfileDetails profileDetails) {
        ArrayList<Certificate> certificates;
        PersonalTrainer personalTrainer = profileDetails.getPersonalTrainer();
        // The assignment inside the condition only runs when personalTrainer is non-null.
        // Short-circuit evaluation keeps a null personalTrainer from being dereferenced.
        if (personalTrainer == null || (certificates = personalTrainer.getCertificates()) == null) {
            certificates = new ArrayList();
        }
        this.certificates = certificates;
        // The trainer comes from getTrainer, not from the personal trainer, and may be null;
        // nothing here checks it.
        this.trainer = profileDetails.getTrainer();
    }

    public PTTrainerCertificatesModel(ProfileDetails profileDetails) {
        super(profileDetails);
        ArrayList<Certificate> certificates;
        PersonalTrainer personalTrainer = profileDetails.getPersonalTrainer();
        if (personalTrainer == null || (certificates = personalTrainer.getCertificates()) == null) {
            certificates = new ArrayList();
        }
        this.certificates = certificates;
        this.trainer = profileDetails.getTrainer();
    }
}
