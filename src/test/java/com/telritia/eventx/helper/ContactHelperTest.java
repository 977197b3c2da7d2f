/*
 * Checks how ContactHelper maps the fields of a recognized business card onto a Contact, both when
 * it builds a new contact and when it updates an existing one. Each test builds a Bizcard from
 * field ids and texts, either through card or from the JSON form. It passes getBizcardInfo to
 * ContactHelper and then asserts on the contact's fields, including those that must stay
 * untouched.
 */
package com.telritia.eventx.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.fenvatia.android.bcr.vo.Field;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A recognized card, as OcrEngine.fields2Bizcard fills it, becomes a contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactHelperTest {

    /**
     * Arguments must come in id/text pairs with the Integer id first, and each pair adds one Field
     * in order. For example, card(BFID_NAME, "x", BFID_EMAIL, "y") adds two fields. A repeated id
     * adds a second Field rather than replacing the first.
     */
    private static Bizcard card(Object... idsAndTexts) {
        Bizcard bizcard = new Bizcard();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            bizcard.fields.add(new Field((Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]));
        }
        return bizcard;
    }

    @Test
    public void newContactTakesEveryCardField() {
        Bizcard bizcard = card(
                OcrEngine.BFID_NAME, "Ann Lee",
                OcrEngine.BFID_COMPANY, "Acme Ltd",
                OcrEngine.BFID_DESIGNATION, "Sales Manager",
                OcrEngine.BFID_EMAIL, "ann@acme.example",
                OcrEngine.BFID_EMAIL, "info@acme.example",
                OcrEngine.BFID_HP, "+886 912 345 678",
                OcrEngine.BFID_TEL, "+886 2 2345 6789",
                OcrEngine.BFID_WEB, "www.acme.example",
                OcrEngine.BFID_ADDRESS, "1 Keelung Rd, Taipei 110",
                OcrEngine.BFID_ADD_STREET, "Keelung Rd",
                OcrEngine.BFID_ADD_NO, "No. 1",
                OcrEngine.BFID_ADD_CITY, "Taipei",
                OcrEngine.BFID_POSTCODE, "110",
                OcrEngine.BFID_ADD_COUNTRY, "Taiwan");

        Contact contact = ContactHelper.getContactByBizcardInfo(bizcard.getBizcardInfo());

        assertEquals("Ann Lee", contact.name);
        assertEquals("Acme Ltd", contact.company);
        assertEquals("Sales Manager", contact.title);
        // The card carries two email fields, and only the first is expected on the contact.
        assertEquals("ann@acme.example", contact.email);
        assertEquals("+886 912 345 678", contact.mobilePhone);
        assertEquals("+886 2 2345 6789", contact.workPhone);
        assertEquals("www.acme.example", contact.companyWebsite);
        // The full address line is kept as the company address, alongside the separate parts
        // below.
        assertEquals("1 Keelung Rd, Taipei 110", contact.companyAddress);
        // Street and house number arrive as separate fields and are expected joined with a single
        // space.
        assertEquals("Keelung Rd No. 1", contact.street);
        assertEquals("Taipei", contact.city);
        assertEquals("110", contact.postalCode);
        assertEquals("Taiwan", contact.country);
        // The card has no province field, so the contact keeps null there.
        assertNull(contact.province);
    }

    @Test
    public void nameIsBuiltFromItsPartsWhenTheCardHasNoFullName() {
        // With no full-name field, the name is expected to be built from the first and last parts.
        // For Latin script the first name comes first, followed by a space and the last name.
        Contact western = ContactHelper.getContactByBizcardInfo(
                card(OcrEngine.BFID_NAME_FIRST, "Ann", OcrEngine.BFID_NAME_LAST, "Lee").getBizcardInfo());
        Contact chinese = ContactHelper.getContactByBizcardInfo(
                card(OcrEngine.BFID_NAME_FIRST, "小明", OcrEngine.BFID_NAME_LAST, "王").getBizcardInfo());

        assertEquals("Ann Lee", western.name);
        assertEquals("Ann", western.firstName);
        assertEquals("Lee", western.lastName);
        // For the CJK parts, the expected name puts the last name first with no space: 小明 and 王
        // give 王小明.
        assertEquals("王小明", chinese.name);
    }

    @Test
    public void updateOverwritesOnlyWhatTheCardHas() {
        Contact contact = new Contact("Old Name", "Old Title", "Old Co");
        contact.email = "old@example.com";
        contact.note = "met at booth 12";

        Bizcard bizcard = new Bizcard();
        // Fields come from JSON here. The name has spaces around it and an extra rect key, and the
        // email text is empty. This shows that text is trimmed and that an empty field counts as
        // absent.
        bizcard.setJsonResult("[{\"id\":" + OcrEngine.BFID_NAME + ",\"text\":\" New Name \",\"rect\":[1,2,3,4]},"
                + "{\"id\":" + OcrEngine.BFID_COMPANY + ",\"text\":\"New Co\"},"
                + "{\"id\":" + OcrEngine.BFID_EMAIL + ",\"text\":\"\"}]");
        ContactHelper.updateContactValueFromCardInfo(bizcard.getBizcardInfo(), contact);

        assertEquals("New Name", contact.name);
        assertEquals("New Co", contact.company);
        // The card has no title field, and its email was empty, so both old values must survive.
        assertEquals("Old Title", contact.title);
        assertEquals("old@example.com", contact.email);
        // The note is not a card field at all, so the update must leave it as it was.
        assertEquals("met at booth 12", contact.note);
    }
}
