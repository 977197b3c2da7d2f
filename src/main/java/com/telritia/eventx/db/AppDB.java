/*
 * Gives the app one ORMLite Dao per entity table, all taken from a single static AppDBOpener that
 * is created on first use and then shared. Construction first builds an AppDBHelper that keeps a
 * reference back to this object, then fills every Dao field in initDB. The helper reads those
 * fields only when its methods run, so they are already set by the time a constructed instance is
 * handed out. The EBean singleton scope means callers get the shared instance through AppDB_.
 */
package com.telritia.eventx.db;

import android.content.Context;

import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.AnswerChoice;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.BoothTagPrefixItem;
import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.ContactTag;
import com.telritia.eventx.model.api.Notification;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.PartyAttendee;
import com.telritia.eventx.model.api.PartyTag;
import com.telritia.eventx.model.api.Question;
import com.telritia.eventx.model.api.SocialProfile;
import com.telritia.eventx.model.api.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class AppDB  {

    Context context;
    public AppDBHelper helper;
    /**
     * Static, so every AppDB and every caller of getOpenerInstance share one opener and its
     * database connection.
     */
    static AppDBOpener dbOpener;
    public Dao<Party, Integer> parties;
    public Dao<PartyTag, String> partyTags;
    public Dao<Alert, Integer> alerts;
    public Dao<Booth, Integer> booths;
    public Dao<BoothMeta, Integer> boothMetas;
    public Dao<BoothTagPrefix, Integer> boothTagPrefixes;
    public Dao<BoothTagPrefixItem, Integer> boothTagPrefixItems;
    public Dao<Contact, String> contacts;
    public Dao<ContactTag, String> contactTags;
    public Dao<SocialProfile, String> socialProfiles;
    public Dao<Question, Integer> questions;
    public Dao<Choice, Integer> choices;
    public Dao<Answer, String> answers;
    public Dao<AnswerChoice, String> answerChoices;
    public Dao<PartyAttendee, String> attendees;
    public Dao<User, Integer> users;
    public Dao<Notification, String> notifications;

    public AppDB(Context context) {
        this.context = context;
        helper = new AppDBHelper(this);
        initDB();
    }

    /**
     * Each getDao call asks the shared opener for the Dao of one entity class. If a call throws,
     * the trace is printed, and that field and every field assigned after it in this sequence stay
     * null, while the earlier ones remain usable.
     */
    private void initDB() {
        try {
            parties = getOpenerInstance(context).getDao(Party.class);
            partyTags = getOpenerInstance(context).getDao(PartyTag.class);
            booths = getOpenerInstance(context).getDao(Booth.class);
            parties = getOpenerInstance(context).getDao(Party.class);
            boothMetas = getOpenerInstance(context).getDao(BoothMeta.class);
            boothTagPrefixes = getOpenerInstance(context).getDao(BoothTagPrefix.class);
            boothTagPrefixItems = getOpenerInstance(context).getDao(BoothTagPrefixItem.class);
            contacts = getOpenerInstance(context).getDao(Contact.class);
            contactTags = getOpenerInstance(context).getDao(ContactTag.class);
            alerts = getOpenerInstance(context).getDao(Alert.class);
            socialProfiles = getOpenerInstance(context).getDao(SocialProfile.class);
            questions = getOpenerInstance(context).getDao(Question.class);
            choices = getOpenerInstance(context).getDao(Choice.class);
            answers = getOpenerInstance(context).getDao(Answer.class);
            answerChoices = getOpenerInstance(context).getDao(AnswerChoice.class);
            users = getOpenerInstance(context).getDao(User.class);
            attendees = getOpenerInstance(context).getDao(PartyAttendee.class);
            notifications = getOpenerInstance(context).getDao(Notification.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the opener; only the Context given on the first call is used, and later calls
     * return the same opener whatever Context they pass.
     */
    public static AppDBOpener getOpenerInstance(Context context) {
        if (dbOpener == null) {
            dbOpener = new AppDBOpener(context);
        }
        return dbOpener;
    }
}
