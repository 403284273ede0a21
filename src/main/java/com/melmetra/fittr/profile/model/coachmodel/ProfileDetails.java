/*
 * Groups everything one profile reply carries so that Gson can fill it in one pass: the base
 * Profile, a type string, the trainer and personal trainer parts, the skill list and a jid string.
 * Each part is a separate nested object, so any part the JSON leaves out stays null and must be
 * checked before use.
 */
package com.melmetra.fittr.profile.model.coachmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;
import com.melmetra.fittr.profile.model.Profile;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile request's reply: the user, whether it is the viewer's own profile ("MYPROFILE"),
 * the coach and personal trainer parts and the skills.
 */
public class ProfileDetails {

    @Expose
    @SerializedName("profile")
    private Profile profile;

    /**
     * A plain String, not an enum, so comparisons against values such as "MYPROFILE" must match
     * the text exactly, case included.
     */
    @Expose
    @SerializedName("profile_type")
    private String profileType;

    @Expose
    @SerializedName("trainer")
    private Trainer trainer;

    @Expose
    @SerializedName("personal_trainer")
    private PersonalTrainer personalTrainer;

    @Expose
    @SerializedName("skill_infos")
    private ArrayList<SkillInfo> skillInfos;

    @Expose
    @SerializedName("jid")
    private String jid;

    public ProfileDetails() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public Trainer getTrainer() {
        return trainer;
    }

    public void setTrainer(Trainer trainer) {
        this.trainer = trainer;
    }

    public PersonalTrainer getPersonalTrainer() {
        return personalTrainer;
    }

    public void setPersonalTrainer(PersonalTrainer personalTrainer) {
        this.personalTrainer = personalTrainer;
    }

    /**
     * Returns the stored list itself, so changes made to it affect this object.
     */
    public ArrayList<SkillInfo> getSkillInfos() {
        return skillInfos;
    }

    public void setSkillInfos(ArrayList<SkillInfo> skillInfos) {
        this.skillInfos = skillInfos;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
