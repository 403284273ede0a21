package com.melmetra.fittr.home.model;

/**
 * The user's diet goal as the diet server returns it (and as it is stored in the nutrition plan
 * preference): whether a template was found for the user, and the goal's numbers.
 */
public class DietGoal {

    private String templateId;
    private boolean templateFound;
    private String name;
    private String gender;
    private int bodyFat;
    private double weight;
    private Goal goal;

    public String getTemplateId() {
        return templateId;
    }

    public boolean getTemplateFound() {
        return templateFound;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getBodyFat() {
        return bodyFat;
    }

    public double getWeight() {
        return weight;
    }

    public Goal getGoal() {
        return goal;
    }

    /**
     * The plan picked for the goal: its statement ("lose weight" …), diet type, calories and the
     * ideal weight.
     */
    public static class Goal {
        private String statement;
        private String diet;
        private double chartCalories;
        private double idealWeight;

        public String getStatement() {
            return statement;
        }

        public String getDiet() {
            return diet;
        }

        public double getChartCalories() {
            return chartCalories;
        }

        public double getIdealWeight() {
            return idealWeight;
        }
    }
}
