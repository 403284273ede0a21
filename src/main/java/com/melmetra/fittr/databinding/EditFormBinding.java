/*
 * Abstract binding for a contact and address form. A subclass passes in the name, email, phone,
 * address and zip edit fields, the city, country and state auto-complete inputs, an error text and
 * a suggestion list, all kept as public final fields. The form's model variable is typed as
 * MediaPreviewAdapter. It is supplied through the abstract setFormModel, and the subclass's
 * version of that setter decides how the model reaches the views.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.selection.MediaPreviewAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class EditFormBinding extends ViewDataBinding {
    public final AutoCompleteTextView cityInput;
    public final AutoCompleteTextView countryInput;
    public final CustomEditText addressEdit;
    public final CustomEditText emailEdit;
    public final CustomFittrTextView errorText;
    public final CustomEditText firstNameEdit;
    public final CustomEditText lastNameEdit;
    public final CustomEditText phoneEdit;
    public final RecyclerView suggestionList;
    public final AutoCompleteTextView stateInput;
    public final CustomEditText zipEdit;
    /**
     * Model slot for subclass binding code. Nothing in this class assigns it, so it stays null
     * until a subclass writes it.
     */
    protected MediaPreviewAdapter mFormModel;
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout formLayout
        , CustomEditText firstNameEdit
        , CustomEditText lastNameEdit
        , CustomEditText emailEdit
        , RecyclerView suggestionList
        , CustomEditText phoneEdit
        , CustomEditText addressEdit
        , CustomFittrTextView errorText
        , CustomEditText zipEdit
        , AutoCompleteTextView cityInput
        , AutoCompleteTextView countryInput
        , AutoCompleteTextView stateInput
        ) {
        // The parent constructor must run before the view fields are assigned, as Java requires
        // for the super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.emailEdit = emailEdit;
        this.suggestionList = suggestionList;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.errorText = errorText;
        this.zipEdit = zipEdit;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.stateInput = stateInput;
    }
    /**
     * Declared abstract, so what setting the model does, and whether it triggers a rebind, is
     * defined by each concrete subclass.
     */
    public abstract void setFormModel(MediaPreviewAdapter FormModel);
}
