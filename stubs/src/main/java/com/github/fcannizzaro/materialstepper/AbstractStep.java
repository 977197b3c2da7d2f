// Stand-in for com.github.fcannizzaro.materialstepper.AbstractStep (com.github.fcannizzaro:material-stepper),
// which is not served here. One page of a TextStepper.
package com.github.fcannizzaro.materialstepper;

import androidx.fragment.app.Fragment;

public abstract class AbstractStep extends Fragment {

    /** The step's name. */
    public abstract String name();

    /** Whether the stepper may leave this step forwards; when false it shows error(). */
    public boolean nextIf() {
        return true;
    }

    public String error() {
        return "Please complete this step";
    }

    public String optional() {
        return "Optional";
    }

    /** The stepper is leaving this step forwards (next, or end on the last step). */
    public void onNext() {
    }

    /** The stepper is leaving this step backwards. */
    public void onPrevious() {
    }
}
