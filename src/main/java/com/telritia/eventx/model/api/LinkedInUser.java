/*
 * Holds a LinkedIn profile as nested plain fields: name parts, headline, industry, location, URLs,
 * and positions that each have a company. The fields are package-private, so
 * User.getDataFromLinkedIn in the same package reads them directly and takes the first position's
 * title and company name.
 */
package com.telritia.eventx.model.api;

public class LinkedInUser {
    String id;
    String firstName;
    String lastName;
    String formattedName;
    String headline;
    Positions positions;
    Location location;
    String industry;
    String publicProfileUrl;
    /**
     * The only public field; User copies it when it is non-empty.
     */
    public String pictureUrl;

    /**
     * A non-static inner class, so creating an instance needs an enclosing LinkedInUser.
     */
    class Location {
        String name;
    }

    static class Positions {
        /**
         * Count of positions; User reads values[0] only when this is above zero.
         */
        int _total;
        Position[] values;

        public Positions() {}

        static class Position {
            String title;
            Company company;
            int id;
            boolean isCurrent;

            public Position() {}

            public String getTitle() {
                return title;
            }
            public Company getCompany() {
                return company;
            }

            static class Company {
                int id;
                String name;
                String type;
                // industry of this company
                String industry;
                String size;

                public Company() {}

                public String getIndustry() {
                    return industry;
                }
                public String getName() {
                    return name;
                }
                public String getSize() {
                    return size;
                }
                public String getType() {
                    return type;
                }
            }
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * location must be set, because its name is read with no null check.
     */
    public String getLocation() {
        return location.name;
    }

    public String getPublicProfileUrl() {
        return publicProfileUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return firstName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
