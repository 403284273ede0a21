package com.melmetra.fittr.plan.ui.event;

/**
 * EventBus event for a tap on a My Plan menu entry, named by menuName (e.g. "BookAppointmentMenu").
 */
public class MenuClickEvent {

    private String menuName;

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }
}
