package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the form layout. Every field is final and set once in the constructor, so
 * each view must be supplied when a subclass is built.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are assigned in declared order. Several share a type, such as the two inputs,
   * layouts, radios and texts, so a swapped argument would still compile and bind the wrong view.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextInputEditText firstInput, TextInputEditText secondInput,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, RadioButton radioOne,
      RadioButton radioTwo, RadioGroup radioGroup, TextView titleText, TextView subtitleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }
}
