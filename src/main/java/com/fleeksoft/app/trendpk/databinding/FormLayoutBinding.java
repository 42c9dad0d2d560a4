/*
 * Keeps typed, non-null references to a form layout's views: a toolbar, title and description text
 * fields each inside a TextInputLayout, a radio group with issue and suggestion buttons, two note
 * labels and an action button. A subclass fills the final fields once through the constructor, and
 * callers use them in place of view lookups.
 */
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

public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText editDescription;

  @NonNull
  public final TextInputEditText editTitle;

  @NonNull
  public final TextInputLayout layoutDescription;

  @NonNull
  public final TextInputLayout layoutEditTitle;

  @NonNull
  public final RadioButton radioIssue;

  @NonNull
  public final RadioButton radioSuggestion;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textNoteDesc;

  @NonNull
  public final TextView textNoteHead;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Several parameters share a type (two TextInputEditText, two TextInputLayout, two RadioButton,
   * two TextView), so a subclass that swaps two of them still compiles but wires the wrong views;
   * pass them in exactly this order.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextInputEditText editDescription, TextInputEditText editTitle,
      TextInputLayout layoutDescription, TextInputLayout layoutEditTitle, RadioButton radioIssue,
      RadioButton radioSuggestion, RadioGroup radioGroup, TextView textNoteDesc, TextView textNoteHead,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.layoutDescription = layoutDescription;
    this.layoutEditTitle = layoutEditTitle;
    this.radioIssue = radioIssue;
    this.radioSuggestion = radioSuggestion;
    this.radioGroup = radioGroup;
    this.textNoteDesc = textNoteDesc;
    this.textNoteHead = textNoteHead;
    this.toolbar = toolbar;
  }
}
