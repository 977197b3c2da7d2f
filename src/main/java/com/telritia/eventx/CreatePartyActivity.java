/*
 * Lets the user enter a party name, venue and start and end date-times, keeps start no later than
 * end, and asks the server to create the party. Tapping a date or time field records which field
 * was tapped, then runs a date dialog and a time dialog over one shared Calendar, and setDateTime
 * stores the result as the start or the end. Pressing create validates the fields first. If they
 * pass, it shows a blocking progress dialog and runs createParty on a background thread, and
 * afterCreateParty, on the UI thread, either closes the screen or shows the server's errors. init
 * must run after the views are bound, because the date setters write through binding.
 */
package com.telritia.eventx;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.CreatePartyRequest;
import com.telritia.eventx.api.response.PartyResponse;
import com.telritia.eventx.databinding.ActivityCreatePartyBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.model.api.Party;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_party)
public class CreatePartyActivity extends BindingBaseActivity<ActivityCreatePartyBinding> implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @ViewById
    EditText editPartyName, editVenue;

    @ViewById
    TextView editStartDate, editStartTime, editEndDate, editEndTime;

    @ViewById
    TextView errorPartyName, errorVenue, errorStartDate;

    @ViewById
    Button btnCreateEvent;

    @Bean
    ApiClient api;

    @Bean
    AppHelper helper;

    @Bean
    AppDB db;

    /**
     * Refreshed from the text fields by validateFields on each create; createParty later reads
     * them from its background thread.
     */
    String partyName, venue;
    Date startDate, endDate;
    /**
     * "M/dd/yyyy" pads the day to two digits but not the month; "h:mm a" gives a 12-hour clock
     * with an AM/PM marker, matching the 12-hour time picker.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy");
    SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
    /**
     * Working value shared by both pickers. It is set to now on start, then changed by onDateSet
     * and onTimeSet, so each new picker opens at the last picked moment rather than at the current
     * start or end.
     */
    Calendar calendar;
    DatePickerDialog datePicker;

    ProgressDialog progressDialog;

    /**
     * Id of the last tapped date or time view; setDateTime switches on it to decide whether the
     * picked moment becomes the start or the end.
     */
    int pickerViewId;

    @AfterViews
    protected void init(){
        initView();
    }

    @SuppressWarnings("ConstantConditions")
    public void initView(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        calendar = Calendar.getInstance();
        assignDateTime();
    }

    /**
     * Start and end both begin at the same moment, which passes validateFields because only a
     * start after the end fails.
     */
    public void assignDateTime(){
        calendar = Calendar.getInstance();
        Date todayDate = calendar.getTime();
        setStartDate(todayDate);
        setEndDate(todayDate);
    }

    /**
     * The chain goes from here to onDateSet, then the time picker, then onTimeSet and setDateTime,
     * so choosing a date always also asks for a time.
     */
    @Click({R.id.editStartDate, R.id.editEndDate})
    public void dateDidClick(View v){
        pickerViewId = v.getId();
        showDatePicker();
    }

    public void showDatePicker(){
        datePicker = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePicker.show();
    }

    @Click({R.id.editStartTime, R.id.editEndTime})
    public void timeDidClick(View v){
        pickerViewId = v.getId();
        showTimePicker();
    }

    public void showTimePicker(){
        // The last argument false puts the picker in 12-hour mode.
        TimePickerDialog timePicker = new TimePickerDialog(this, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePicker.show();
    }

    /**
     * Keeps start no later than end by dragging the other value along. Example: start 10:00 and
     * end 12:00; picking a start of 14:00 makes start not before end, so end also becomes 14:00.
     * Picking an end of 09:00 puts start after end, so start becomes 09:00.
     */
    public void setDateTime(Date date){
        switch (pickerViewId){
            case R.id.editStartDate:
            case R.id.editStartTime:
                setStartDate(date);
                if(endDate == null || !startDate.before(endDate))
                    setEndDate(date);
                break;
            case R.id.editEndDate:
            case R.id.editEndTime:
                setEndDate(date);
                if(startDate == null || startDate.after(endDate))
                    setStartDate(date);
                break;
        }
    }

    @Click(R.id.btnCreateEvent)
    public void create(){
        // Old errors are cleared first, so only the errors from this attempt stay visible.
        hideErrors();
        if(validateFields()){
            showProgressDialog();
            createParty();
        } else {
            showErrorFields();
        }
    }

    /**
     * Builds the request from the cached fields using anonymous subclasses with initializer
     * blocks. Any Exception from the call, such as a network failure, is logged and turned into
     * showNetworkError.
     */
    @Background
    public void createParty(){
        try {
            afterCreateParty(api.party.createParty(new CreatePartyRequest() {{
                party = new Party() {{
                    name = partyName;
                    startAt = startDate;
                    endAt = endDate;
                    place = venue;
                }};
            }}));
        } catch (Exception e){
            e.printStackTrace();
            showNetworkError();
        }
    }

    /**
     * Success needs both a party and an empty errors map. Otherwise each error key shows one
     * dialog holding only its first message: key "name" with messages ["is taken", ...] shows
     * "name is taken".
     */
    @UiThread
    public void afterCreateParty(PartyResponse partyResponse) {
        hideProgressDialog();
        Party party = partyResponse.party;
        Map<String, List<String>> errors = partyResponse.errors;
        if(party != null && errors.isEmpty()){
            Toast.makeText(this, getString(R.string.event_created_successfully, partyName), Toast.LENGTH_LONG).show();
            finish();
        } else {
            for (Map.Entry<String, List<String>> error: errors.entrySet()) {
                String field = error.getKey();
                String message = error.getValue().get(0);
                helper.showErrorDialog(field + " " + message);
            }
        }
    }

    @UiThread
    public void showProgressDialog(){
        // Disabling the button keeps the user from sending a second request, and
        // setCancelable(false) keeps the dialog up while the request runs.
        btnCreateEvent.setClickable(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @UiThread
    public void hideProgressDialog(){
        // Both the success and the error paths come through here, so the button is re-enabled
        // whatever the outcome.
        btnCreateEvent.setClickable(true);
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @UiThread
    public void showNetworkError() {
        hideProgressDialog();
        binding.setErrorMsg(getString(R.string.network_error));
    }

    /**
     * Caches the trimmed name and venue for createParty and showErrorFields. Only the name and the
     * date order decide the result; a start equal to the end passes.
     */
    public boolean validateFields(){
        partyName = editPartyName.getText().toString().trim();
        venue = editVenue.getText().toString().trim();
        return !TextUtils.isEmpty(partyName) && !startDate.after(endDate);
    }

    /**
     * Reads partyName as cached by validateFields, so it must run after it, and it shows only the
     * two errors validateFields can fail on.
     */
    public void showErrorFields(){
        if(partyName.trim().isEmpty()){
            binding.setErrorMsgPartyName(getString(R.string.error_field_empty, getString(R.string.event_name)));
            errorPartyName.setVisibility(View.VISIBLE);
        }

        if(startDate.after(endDate)){
            binding.setErrorMsgStartDate(getString(R.string.error_start_date));
            errorStartDate.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrors(){
        binding.setErrorMsg("");
        errorPartyName.setVisibility(View.GONE);
        errorStartDate.setVisibility(View.GONE);
        errorVenue.setVisibility(View.GONE);
    }

    /**
     * One Date supplies the stored value and both of the displayed strings, so the date and time
     * labels always show the same moment.
     */
    public void setStartDate(Date startDate){
        this.startDate = startDate;
        binding.setStartDate(dateFormat.format(startDate));
        binding.setStartTime(timeFormat.format(startDate));
    }

    public void setEndDate(Date endDate){
        this.endDate = endDate;
        binding.setEndDate(dateFormat.format(endDate));
        binding.setEndTime(timeFormat.format(endDate));
    }

    @OptionsItem(android.R.id.home)
    public void back(){
        onBackPressed();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day change, and the calendar keeps its hour and minute. The month
        // comes from the picker zero-based, which is what Calendar.set expects.
        calendar.set(year, month, dayOfMonth);
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // getTime returns a new Date, so later changes to calendar do not alter the stored start
        // or end.
        setDateTime(calendar.getTime());
    }
}
