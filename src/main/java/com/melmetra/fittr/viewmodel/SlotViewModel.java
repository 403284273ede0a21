/*
 * Holds state as seven LiveData holders (messages, UI updates, a skill, a skill list, a boolean
 * flag, group detail and packages) that observers reach through the getters. The post methods use
 * postValue, so they may be called from any thread and deliver on the main thread. The set methods
 * use setValue and must run on the main thread.
 */
package com.melmetra.fittr.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melmetra.fittr.consultant.model.pt.Package;
import com.melmetra.fittr.time_slot.model.GetGroupDetailModel;
import com.melmetra.fittr.time_slot.model.Skill;
import com.melmetra.fittr.time_slot.model.UpdateUI;

import java.util.List;

public final class SlotViewModel extends ViewModel {

    /**
     * messageData and updateUiData both carry UpdateUI but are separate streams, written by
     * postMessage and postUpdateUi respectively.
     */
    private final MutableLiveData<UpdateUI> messageData = new MutableLiveData();
    private final MutableLiveData<UpdateUI> updateUiData = new MutableLiveData();
    private final MutableLiveData<Skill> skillData = new MutableLiveData();
    private final MutableLiveData<List<Skill>> skillListData = new MutableLiveData();
    private final MutableLiveData<Boolean> flagData = new MutableLiveData();
    private final MutableLiveData<GetGroupDetailModel> groupDetailData = new MutableLiveData();
    private final MutableLiveData<List<Package>> packagesData = new MutableLiveData();

    /**
     * With postValue, if several calls land before the main thread runs, observers see only the
     * last value.
     */
    public final void postUpdateUi(UpdateUI updateUI) {
        updateUiData.postValue(updateUI);
    }

    /**
     * Getters return the MutableLiveData itself, so callers can also write to it directly and
     * bypass the setters.
     */
    public final MutableLiveData<UpdateUI> getUpdateUiData() {
        return updateUiData;
    }


    public final MutableLiveData<List<Skill>> getSkillList(){
        return skillListData;
    }

    public final MutableLiveData<List<Package>> getPackages() {
        return packagesData;
    }

    public final MutableLiveData<GetGroupDetailModel> getGroupDetail() {
        return groupDetailData;
    }

    public final MutableLiveData<Skill> getSkill() {
        return skillData;
    }

    public final MutableLiveData<Boolean> getFlag() {
        return flagData;
    }


    public final MutableLiveData<UpdateUI> getMessage() {
        return messageData;
    }

    public final void setPackages(List<Package> list) {
        packagesData.setValue(list);
    }

    public final void setGroupDetail(GetGroupDetailModel detailModel){
        groupDetailData.setValue(detailModel);
    }

    public final void postMessage(UpdateUI msg) {
        messageData.postValue(msg);
    }

    public final void setSkillList(List<Skill> skillsList){
        skillListData.setValue(skillsList);
    }

    public final void setSkill(Skill skill) {
        skillData.setValue(skill);
    }

    /**
     * The primitive is boxed to Boolean before it is stored.
     */
    public final void setFlag(boolean bool){
        flagData.setValue(bool);
    }
}
