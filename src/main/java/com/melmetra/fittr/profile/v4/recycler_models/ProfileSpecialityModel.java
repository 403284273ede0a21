package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;

import java.util.ArrayList;

/**
 * The kinds of coaching a coach offers, named by the titles of the coach's packages; hidden for a
 * profile that is not a coach's or has no packages.
 */
public final class ProfileSpecialityModel extends BaseRecyclerListModel {
    private final ArrayList<String> specialities = new ArrayList<>();

    public ProfileSpecialityModel(ProfileDetails profileDetails) {
        Trainer trainer = profileDetails.getTrainer();
        if (trainer != null && trainer.getPackages() != null) {
            for (TrainerPackage trainerPackage : trainer.getPackages()) {
                String title = trainerPackage.getTitle();
                if (title != null && !title.isEmpty() && !specialities.contains(title)) {
                    specialities.add(title);
                }
            }
        }
    }

    @Override
    public int getType() {
        return TYPE_SPECIALITY;
    }

    @Override
    public long getId() {
        return TYPE_SPECIALITY;
    }

    @Override
    public boolean shouldIgnore() {
        return specialities.isEmpty();
    }

    public final ArrayList<String> getSpecialities() {
        return specialities;
    }
}
