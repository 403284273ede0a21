/*
 * Profile row showing the certificates held by the profile's Trainer. It uses the Certificate type
 * from the professional-info response, not the coach-model type. The constructor and updateProfile
 * share one extraction: a null trainer or null certificate list becomes an empty list, so the list
 * field is never null after either call and shouldIgnore then returns true.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;

import java.util.ArrayList;

public final class ProfileCertificatesModel extends BaseProfileDetailListModel {
    private ArrayList<Certificate> certificates;
    private Trainer trainer;

    /**
     * Id and type are both 7, the value of TYPE_CERTIFICATES.
     */
    public long getId() {
        return (long) 7;
    }

    public int getType() {
        return 7;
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
        Trainer trainer = profileDetails.getTrainer();
        // The assignment inside the condition runs only when trainer is non-null, so the null
        // check guards the getCertificates call.
        if (trainer == null || (certificates = trainer.getCertificates()) == null) {
            certificates = new ArrayList();
        }
        this.certificates = certificates;
        this.trainer = profileDetails.getTrainer();
    }

    public ProfileCertificatesModel(ProfileDetails profileDetails) {
        super(profileDetails);
        ArrayList<Certificate> certificates;
        Trainer trainer = profileDetails.getTrainer();
        if (trainer == null || (certificates = trainer.getCertificates()) == null) {
            certificates = new ArrayList();
        }
        this.certificates = certificates;
        this.trainer = profileDetails.getTrainer();
    }
}
