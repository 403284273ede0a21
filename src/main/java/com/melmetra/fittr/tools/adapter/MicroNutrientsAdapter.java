/*
 * Lists nutrient rows (key and value) in a bottom sheet, picking one of two layouts per row from
 * the item's type. Amounts are rescaled from an original serving size to a new one. The
 * constructor parses both serving strings once. scaleValue multiplies a value by
 * newServing/originalServing and formats it to two decimals. Each holder's bind picks a unit from
 * words found in the key and scales the value for every unit except percent.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.MicroNutrientsItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MicroNutrientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;

	/**
	 * Set from the constructor's strings. It stays null if parsing fails, and a null serving turns
	 * scaling off in scaleValue.
	 */
	Float originalServing;

	ArrayList<MicroNutrientsItem> items;
	Float newServing;

	public MicroNutrientsAdapter(Context mContext, ArrayList<MicroNutrientsItem> items, String originalServing, String newServing) {

		try {

			// context and items are assigned before the parses, so a serving string that does not
			// parse still leaves the list usable.
			this.context = mContext;
			this.items = items;
			this.originalServing = Float.parseFloat(originalServing);
			this.newServing = Float.parseFloat(newServing);
		} catch (Exception e) {

		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The item's type selects the layout: onCreateViewHolder inflates one for 1 and another
		// for 2.
		return items.get(position).getType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder != null) {
			// Any holder that is not an Item1ViewHolder is treated as an Item2ViewHolder.
			if (holder instanceof Item1ViewHolder) {

				((Item1ViewHolder) holder).bind(position);
			} else {
				((Item2ViewHolder) holder).bind(position);
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		if (viewType == 1) {
			View thisItemView = inflater.inflate(R.layout.layout_bottom_sheet_macro_nutrient_item1, parent, false);
			return new Item1ViewHolder(thisItemView);
		} else if (viewType == 2) {
			View thisItemView = inflater.inflate(R.layout.layout_bottom_sheet_macro_nutrient_item2, parent, false);
			return new Item2ViewHolder(thisItemView);

		}
		return null;
	}

	/**
	 * Returns the value unchanged when either serving is null or the two are equal. Otherwise "10"
	 * with original 100 and new 150 gives 10 × 1.5 = "15.00". When scaling applies, the value must
	 * parse as a float.
	 */
	private String scaleValue(String value) {
		DecimalFormat format = new DecimalFormat("0.00");
		if (originalServing != null && newServing != null && !(originalServing.equals(newServing)) && !(newServing.equals(""))) {
			Float newVal = Float.parseFloat(value) * (newServing / originalServing);
			value = format.format(newVal);
		}
		return value;
	}

	class Item1ViewHolder extends RecyclerView.ViewHolder {

		TextView labelView, valueView, unitView;

		public Item1ViewHolder(@NonNull View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.tv_calorie_lable);
			valueView = itemView.findViewById(R.id.tv_calories_value);
			unitView = itemView.findViewById(R.id.tv_unit_label);

		}

		public void bind(int pos) {
			labelView.setText(items.get(pos).getKey());

			String value = "";
			String key = items.get(pos).getKey();
			// The unit comes from substrings of the key, tested in this order: grams, then
			// milligrams, then percent, with kcal as the fallback. A key matching several groups
			// takes the first one that matches.
			if (key.contains("Fat") || key.contains("Sugar") || key.contains("Carbs") || key.contains("Fiber") || key.contains("Protein") || key.contains("Carbohydrates")) {
				unitView.setText("gm");
				value = scaleValue(items.get(pos).getValue());
			} else {
				if (key.contains("Cholesterol") || key.contains("Sodium") || key.contains("Potassium") || key.contains("Cholesterol")) {
					unitView.setText("mg");
					value = scaleValue(items.get(pos).getValue());

				} else {
					// Percent values are shown as given and are not scaled by serving size.
					if (key.contains("Vitamin") || (key.contains("Calcium")) || (key.contains("Iron"))) {
						unitView.setText("%");
						value = items.get(pos).getValue();
					} else {
						unitView.setText("kcal");
						value = scaleValue(items.get(pos).getValue());
					}
				}

			}

			valueView.setText(value);
		}
	}

	class Item2ViewHolder extends RecyclerView.ViewHolder {

		TextView labelView, valueView, unitView;

		public Item2ViewHolder(@NonNull View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.tv_calorie_lable);
			valueView = itemView.findViewById(R.id.tv_calories_value);
			unitView = itemView.findViewById(R.id.tv_unit_label);

		}

		/**
		 * Same unit and scaling rules as Item1ViewHolder.bind; only the inflated layout differs.
		 */
		public void bind(int pos) {
			labelView.setText(items.get(pos).getKey());

			String value = "";
			String key = items.get(pos).getKey();
			if (key.contains("Fat") || key.contains("Sugar") || key.contains("Carbs") || key.contains("Fiber") || key.contains("Protein") || key.contains("Carbohydrates")) {
				unitView.setText("gm");
				value = scaleValue(items.get(pos).getValue());
			} else {
				if (key.contains("Cholesterol") || key.contains("Sodium") || key.contains("Potassium") || key.contains("Cholesterol")) {
					unitView.setText("mg");
					value = scaleValue(items.get(pos).getValue());

				} else {
					if (key.contains("Vitamin") || (key.contains("Calcium")) || (key.contains("Iron"))) {
						unitView.setText("%");
						value = items.get(pos).getValue();
					} else {
						unitView.setText("kcal");
						value = scaleValue(items.get(pos).getValue());
					}
				}

			}

			valueView.setText(value);
		}
	}
}
