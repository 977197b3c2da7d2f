/*
 * Profile reply with name and headline fields plus nested positions, each position carrying its
 * company; only getId and getName expose data.
 */
package com.telritia.eventx.api.response;

public class LinkedInProfileResponse {
    String id, firstName, lastName, headline, industry, location, formattedName, publicProfileUrl;
    class Positions {
        int _total;
        class Position {
            int id;
            String title;
            boolean isCurrent;
            class Company {
                int id;
                String name, type, industry, size;
            }
            Company company;
        }
        Position[] values;
    }
    Positions positions;

    public String getId() {
        return id;
    }

    /**
     * Returns firstName only; lastName and formattedName are not combined into it.
     */
    public String getName() {
        return firstName;
    }
}
