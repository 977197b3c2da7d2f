package com.fenvatia.android.bcr.vo;

import com.fenvatia.android.bcr.engine.OcrEngine;

import java.io.Serializable;
import java.util.List;

/**
 * The card's contact data taken from the recognized fields. Where a field id occurs more than
 * once, the first non-empty text wins. Absent values are empty strings, never null.
 */
public class BizcardInfo implements Serializable {

    private final String name;
    private final String firstName;
    private final String lastName;
    private final String company;
    private final String title;
    private final String email;
    private final String mobile;
    private final String phone;
    private final String homePhone;
    private final String website;
    private final String address;
    private final String postcode;
    private final String city;
    private final String province;
    private final String country;
    private final String street;

    public BizcardInfo(List<Field> fields) {
        name = first(fields, OcrEngine.BFID_NAME);
        firstName = first(fields, OcrEngine.BFID_NAME_FIRST);
        lastName = first(fields, OcrEngine.BFID_NAME_LAST);
        company = first(fields, OcrEngine.BFID_COMPANY);
        title = first(fields, OcrEngine.BFID_TITLE, OcrEngine.BFID_DESIGNATION);
        email = first(fields, OcrEngine.BFID_EMAIL);
        mobile = first(fields, OcrEngine.BFID_HP);
        phone = first(fields, OcrEngine.BFID_TEL, OcrEngine.BFID_DID);
        homePhone = first(fields, OcrEngine.BFID_TELH);
        website = first(fields, OcrEngine.BFID_WEB);
        address = first(fields, OcrEngine.BFID_ADDRESS);
        postcode = first(fields, OcrEngine.BFID_POSTCODE);
        city = first(fields, OcrEngine.BFID_CITY, OcrEngine.BFID_ADD_CITY);
        province = first(fields, OcrEngine.BFID_STATE, OcrEngine.BFID_ADD_PROVINCE);
        country = first(fields, OcrEngine.BFID_COUNTRY, OcrEngine.BFID_ADD_COUNTRY);
        // The split address gives street, number and building separately; they are kept together
        // in that order, e.g. "Keelung Rd" + "No. 1" + "Tower A".
        street = join(first(fields, OcrEngine.BFID_ADD_STREET), first(fields, OcrEngine.BFID_ADD_NO),
                first(fields, OcrEngine.BFID_ADD_BUILDING));
    }

    /**
     * The ids are tried in the order given, so the first id with any text decides.
     */
    private static String first(List<Field> fields, int... ids) {
        for (int id : ids) {
            for (Field field : fields) {
                if (field.id == id && field.text != null && !field.text.trim().isEmpty()) {
                    return field.text.trim();
                }
            }
        }
        return "";
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Office line: the general telephone, else the direct line.
     */
    public String getPhone() {
        return phone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getStreet() {
        return street;
    }
}
