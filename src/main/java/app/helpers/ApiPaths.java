/*
 * Gathers unrelated helpers in one class: attribute-id arrays for styled views, argument checks, a
 * color blend done in linear light, SQLite reads and writes on the assessment database, and one
 * object that answers several Firebase, Tasks and JSON callbacks. The database helpers center on
 * the previous_posttest table: replacePreviousPosttests writes attempt rows, getAttemptedQuizSets
 * groups them by quiz set and calls getAttemptedQuizQuestions for each set, and the lookup methods
 * resolve topic, lesson and subject ids. None of the methods that take an AssessmentDao close it,
 * so the caller owns its lifetime, while those taking a Context open and close their own
 * connection. create fills the shared ConnectorImpl.instance once and every later call reuses it.
 */
package app.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import analytics.AnalyticsCallback;

import app.assessment.AssessmentDao;
import app.assessment.AssessmentDbHelper;
import app.quiz.report.QuizSummary;

import base.Checks;

import kotlin.jvm.internal.Intrinsics;

import collections.FixedList;

import com.google.android.gms.internal.measurement.n_2;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;
import com.bradenor.dalbetro.models.AttemptedQuestionDetailsModel;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.RightAnswerModel;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import concurrent.NamedThreadFactory;

import connector.ConnectorImpl;
import connector.DefaultEventHandler;

import com.google.firebase.FirebaseApp;

import dao.QuestionOrderDao;

import encoding.JsonSettings;

import events.EventReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import measurement.EmptyLists;
import measurement.RegistrationCallback;
import measurement.ServiceProvider;

import org.json.JSONArray;

import pubsub.Subscriber;

import report.ImageRecord;
import report.UserDetailsTask;

import results.ResultHolder;

import sdk.ComponentRuntime;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ui.ToastUtil;

import transform.AppConfig;

/**
 * Serves as the single implementation of eight callback interfaces; it declares no instance
 * fields, so the INSTANCE, SHARED, DEFAULT, COMMON and GLOBAL objects behave identically for every
 * callback and any one of them can be handed out.
 */
public class ApiPaths implements
    AppConfig.Callback, ServiceProvider, RegistrationCallback, Continuation, OnCompleteListener, ComponentFactory, EventReceiver, AnalyticsCallback {

  /**
   * The class holds no state of its own, so the five static instances differ only in reference
   * identity.
   */
  public static final ApiPaths INSTANCE = new ApiPaths();
  public static final ApiPaths SHARED = new ApiPaths();
  public static final ApiPaths DEFAULT = new ApiPaths();
  public static final ApiPaths COMMON = new ApiPaths();
  /**
   * When an array like this is passed to obtainStyledAttributes, the returned TypedArray is
   * indexed by each id's position in the array, so inserting or reordering entries shifts every
   * index read against it. Entries from android.R.attr are framework attributes; the rest come
   * from the application's R class.
   */
  public static final int[] APP_BAR_LAYOUT = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
      android.R.attr.keyboardNavigationCluster, R.attr.elevation,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expanded, com.bradenor.dalbetro.cbse.g09.s02.R.attr.liftOnScroll,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.liftOnScrollTargetViewId,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.statusBarForeground};
  /**
   * Contains only layout_ prefixed attributes, which describe a child placed inside this layout
   * and are kept apart from the layout's own attribute array above, so each array has its own
   * 0-based indices.
   */
  public static final int[] APP_BAR_LAYOUT_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_scrollFlags,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_scrollInterpolator};
  public static final int[] BADGE = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.backgroundColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.badgeGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.badgeTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.horizontalOffset,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.maxCharacterCount,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.number, com.bradenor.dalbetro.cbse.g09.s02.R.attr.verticalOffset};
  /**
   * R.attr here is the imported application R class, the same one written out in full in the
   * neighbouring entries, so both spellings name one attribute set and only android.R.attr entries
   * differ.
   */
  public static final int[] BOTTOM_NAVIGATION_VIEW = {R.attr.backgroundTint, R.attr.elevation,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemBackground,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemHorizontalTranslationEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemIconSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemRippleColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextAppearanceActive,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextAppearanceInactive,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.labelVisibilityMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.menu};
  public static final int[] BOTTOM_SHEET_BEHAVIOR_LAYOUT = {android.R.attr.elevation, R.attr.backgroundTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_draggable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_expandedOffset,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_fitToContents,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_halfExpandedRatio,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_hideable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_peekHeight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_saveFlags,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_skipCollapsed,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.gestureInsetBottomIgnored,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay};
  /**
   * Starts with six framework attributes before the application ones, so indices 0 to 5 are
   * textAppearance through checkable and the first application attribute, checkedIcon, sits at
   * index 6.
   */
  public static final int[] CHIP = {android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize,
      android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.checkedIcon,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.checkedIconEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.checkedIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.checkedIconVisible,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipBackgroundColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipCornerRadius,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipEndPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipIcon,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipIconEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipIconSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipIconVisible,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipMinHeight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipMinTouchTargetSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipStartPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipStrokeColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipStrokeWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipSurfaceColor, R.attr.closeIcon,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconEndPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconStartPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.closeIconVisible,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.ensureMinTouchTargetSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hideMotionSpec,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.iconEndPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.iconStartPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.rippleColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showMotionSpec,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.textEndPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.textStartPadding};
  public static final int[] CHIP_GROUP = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.checkedChip,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipSpacing,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipSpacingHorizontal,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.chipSpacingVertical,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.selectionRequired,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.singleLine,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.singleSelection};
  public static final int[] COLLAPSING_TOOLBAR_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.collapsedTitleGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.collapsedTitleTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.contentScrim,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleMargin,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleMarginBottom,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleMarginEnd,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleMarginStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleMarginTop,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.expandedTitleTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.maxLines,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.scrimAnimationDuration,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.scrimVisibleHeightTrigger,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.statusBarScrim, R.attr.title,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.titleEnabled, com.bradenor.dalbetro.cbse.g09.s02.R.attr.toolbarId};
  /**
   * A second two-entry array for children of the collapsing toolbar, separate from
   * COLLAPSING_TOOLBAR_LAYOUT so its indices start again at 0.
   */
  public static final int[] COLLAPSING_TOOLBAR_LAYOUT_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_collapseMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_collapseParallaxMultiplier};
  public static final int[] EXTENDED_FAB_BEHAVIOR_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_autoHide,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_autoShrink};
  public static final int[] FLOATING_ACTION_BUTTON = {android.R.attr.enabled, R.attr.backgroundTint, R.attr.backgroundTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.borderWidth, R.attr.elevation,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.ensureMinTouchTargetSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fabCustomSize, com.bradenor.dalbetro.cbse.g09.s02.R.attr.fabSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_colorDisabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_colorNormal,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_colorPressed,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_colorRipple,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_elevationCompat,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_hideAnimation,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_label, com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress_backgroundColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress_color,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress_indeterminate,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress_max,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_progress_showBackground,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_shadowColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_shadowRadius,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_shadowXOffset,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_shadowYOffset,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_showAnimation,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_showShadow,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.fab_size,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hideMotionSpec,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hoveredFocusedTranslationZ,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.maxImageSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.pressedTranslationZ,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.rippleColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showMotionSpec,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.useCompatPadding};
  /**
   * Single-entry array, so the only valid TypedArray index for it is 0.
   */
  public static final int[] FAB_BEHAVIOR_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_autoHide};
  public static final int[] FLOW_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemSpacing,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.lineSpacing};
  public static final int[] FOREGROUND_LINEAR_LAYOUT = {android.R.attr.foreground, android.R.attr.foregroundGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.foregroundInsidePadding};
  public static final int[] AUTO_COMPLETE_TEXT_VIEW = {android.R.attr.inputType};
  public static final int[] MATERIAL_BUTTON = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
      android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, R.attr.backgroundTint,
      R.attr.backgroundTintMode, com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerRadius, R.attr.elevation,
      R.attr.icon, com.bradenor.dalbetro.cbse.g09.s02.R.attr.iconGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.iconPadding, com.bradenor.dalbetro.cbse.g09.s02.R.attr.iconSize,
      R.attr.iconTint, R.attr.iconTintMode, com.bradenor.dalbetro.cbse.g09.s02.R.attr.rippleColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.strokeColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.strokeWidth};
  public static final int[] MATERIAL_CALENDAR = {android.R.attr.windowFullscreen,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.dayInvalidStyle,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.daySelectedStyle,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.dayStyle, com.bradenor.dalbetro.cbse.g09.s02.R.attr.dayTodayStyle,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.rangeFillColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.yearSelectedStyle,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.yearStyle,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.yearTodayStyle};
  public static final int[] MATERIAL_CALENDAR_ITEM = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
      android.R.attr.insetBottom, com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemFillColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemStrokeColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemStrokeWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextColor};
  /**
   * Holds the same two ids as MATERIAL_RADIO_BUTTON but as a separate array object, so changing
   * the contents of one leaves the other as it is.
   */
  public static final int[] MATERIAL_CHECK_BOX = {R.attr.buttonTint, com.bradenor.dalbetro.cbse.g09.s02.R.attr.useMaterialThemeColors};
  public static final int[] MATERIAL_RADIO_BUTTON = {R.attr.buttonTint, com.bradenor.dalbetro.cbse.g09.s02.R.attr.useMaterialThemeColors};
  public static final int[] MATERIAL_SHAPE = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay};
  /**
   * Lists lineHeight twice, the framework one at index 0 and the application one at index 1; the
   * two are distinct attributes and each has its own slot.
   */
  public static final int[] MATERIAL_TEXT_APPEARANCE = {android.R.attr.lineHeight, R.attr.lineHeight};
  /**
   * Index 0 is the framework textAppearance, so the two lineHeight entries sit at 1 and 2 here,
   * unlike MATERIAL_TEXT_APPEARANCE where they sit at 0 and 1.
   */
  public static final int[] MATERIAL_TEXT_VIEW = {android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};
  public static final int[] NAVIGATION_VIEW = {android.R.attr.background, android.R.attr.fitsSystemWindows, android.R.attr.maxWidth,
      R.attr.elevation, com.bradenor.dalbetro.cbse.g09.s02.R.attr.headerLayout,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemBackground,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemHorizontalPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemIconPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemIconSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemMaxLines,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeFillColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeInsetBottom,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeInsetEnd,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeInsetStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemShapeInsetTop,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.itemTextColor, com.bradenor.dalbetro.cbse.g09.s02.R.attr.menu};
  public static final int[] SCRIM_INSETS_FRAME_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.insetForeground};
  public static final int[] SCROLLING_VIEW_BEHAVIOR_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.behavior_overlapTop};
  public static final int[] SHAPE_APPEARANCE = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerFamily,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerFamilyBottomLeft,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerFamilyBottomRight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerFamilyTopLeft,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerFamilyTopRight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerSize,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerSizeBottomLeft,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerSizeBottomRight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerSizeTopLeft,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.cornerSizeTopRight};
  public static final int[] SNACKBAR_LAYOUT = {android.R.attr.maxWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.actionTextColorAlpha,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.animationMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.backgroundOverlayColorAlpha, R.attr.backgroundTint,
      R.attr.backgroundTintMode, R.attr.elevation, com.bradenor.dalbetro.cbse.g09.s02.R.attr.maxActionInlineWidth};
  /**
   * All 25 entries are application attributes, so TypedArray indices run straight from 0 to 24 in
   * the listed order.
   */
  public static final int[] TAB_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabBackground,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabContentStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabGravity, com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIconTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicator,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicatorAnimationDuration,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicatorColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicatorFullWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicatorGravity,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabIndicatorHeight,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabInlineLabel,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabMaxWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabMinWidth, com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabPadding,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabPaddingBottom,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabPaddingEnd,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabPaddingStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabPaddingTop,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabRippleColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabSelectedTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.tabUnboundedRipple};
  /**
   * Mixes the framework fontFamily at index 10 with the application's fontFamily at index 12; the
   * two are separate attributes, each with its own slot.
   */
  public static final int[] TEXT_APPEARANCE = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
      android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
      android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
      android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily, R.attr.fontVariationSettings,
      R.attr.textAllCaps, com.bradenor.dalbetro.cbse.g09.s02.R.attr.textLocale};
  public static final int[] TEXT_INPUT_EDIT_TEXT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.textInputLayoutFocusedRectEnabled};
  public static final int[] TEXT_INPUT_LAYOUT = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxBackgroundColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxBackgroundMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxCollapsedPaddingTop,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxCornerRadiusBottomEnd,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxCornerRadiusBottomStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxCornerRadiusTopEnd,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxCornerRadiusTopStart,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxStrokeColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxStrokeErrorColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxStrokeWidth,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.boxStrokeWidthFocused,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterMaxLength,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterOverflowTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterOverflowTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.counterTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconCheckable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconContentDescription,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconDrawable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.endIconTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorContentDescription,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorIconDrawable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorIconTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.errorTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.helperText,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.helperTextEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.helperTextTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.helperTextTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hintAnimationEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hintEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hintTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.hintTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.passwordToggleContentDescription,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.passwordToggleDrawable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.passwordToggleEnabled,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.passwordToggleTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.passwordToggleTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.placeholderText,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.placeholderTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.placeholderTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.prefixText,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.prefixTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.prefixTextColor,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.shapeAppearanceOverlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.startIconCheckable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.startIconContentDescription,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.startIconDrawable,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.startIconTint,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.startIconTintMode,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.suffixText,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.suffixTextAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.suffixTextColor};
  public static final int[] THEME_ENFORCEMENT = {android.R.attr.textAppearance,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.enforceMaterialTheme,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.enforceTextAppearance};
  public static final int[] PERCENT_LAYOUT = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_aspectRatio,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_heightPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginBottomPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginEndPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginLeftPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginRightPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginStartPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_marginTopPercent,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.layout_widthPercent};
  /**
   * A fifth stateless instance, declared among the attribute arrays; it behaves the same as
   * INSTANCE.
   */
  public static final ApiPaths GLOBAL = new ApiPaths();
  public static final int[] CIRCLE_IMAGE_VIEW = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.civ_border_color,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.civ_border_overlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.civ_border_width,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.civ_circle_background_color};
  /**
   * Two entries: index 0 is the imported R.attr.color, index 1 is fontSize.
   */
  public static final int[] COLOR_FONT_SIZE = {R.attr.color, com.bradenor.dalbetro.cbse.g09.s02.R.attr.fontSize};
  public static final int[] YOUTUBE_PLAYER_VIEW = {com.bradenor.dalbetro.cbse.g09.s02.R.attr.autoPlay,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.enableAutomaticInitialization,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.enableLiveVideoUi,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.handleNetworkEvents,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showFullScreenButton,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showSeekBar,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showVideoCurrentTime,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showVideoDuration,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.showYouTubeButton,
      com.bradenor.dalbetro.cbse.g09.s02.R.attr.useWebUi, com.bradenor.dalbetro.cbse.g09.s02.R.attr.videoId};

  /**
   * Throws an IllegalArgumentException when the given MIME type is blank.
   */
  public static void checkMimeTypeNotBlank(CharSequence mime) {
    // Delegates the blank test to ToastUtil.isBlank; whatever that reports as blank is rejected
    // with the fixed message.
    if (ToastUtil.isBlank(mime)) {
      throw new IllegalArgumentException("MIME type may not be blank");
    }
  }

  /**
   * Throws an IllegalArgumentException naming paramName when value is null.
   */
  public static void checkNotNull(Object value, String paramName) {
    if (value == null) {
      // Builds the message from paramName, so checkNotNull(null, "uri") fails with "uri may not be
      // null"; any non-null value passes.
      throw new IllegalArgumentException(Strings.concat(paramName, " may not be null"));
    }
  }

  /**
   * Converts one sRGB-encoded channel in the range 0 to 1 into linear light: small values use the
   * straight segment f / 12.92, larger ones the 2.4 power curve. For example 0.04 gives about
   * 0.0031, and 0.5 gives (0.555 / 1.055)^2.4, about 0.214. Inputs are not clamped, so negatives
   * take the straight segment and values above 1 return more than 1.
   */
  public static float srgbToLinear(float f) {
    if (f <= 0.04045F) {
      return f / 12.92F;
    } else {
      return (float)Math.pow((f + 0.055F) / 1.055F, 2.4000000953674316);
    }
  }

  /**
   * Writes every ContentValues in the list into previous_posttest inside one transaction, on a
   * connection it opens and closes itself. REPLACE removes any existing row that clashes on a
   * unique key and then inserts the new one, so a clashing row is overwritten instead of
   * duplicated. An empty list commits nothing.
   */
  public static void replacePreviousPosttests(Context context, ArrayList contentValuesList) {
    AssessmentDao assessmentDbHelper = new AssessmentDao(context);
    assessmentDbHelper.openDatabase();
    // Takes the database the DAO just opened, so every write below goes through that one
    // connection and one transaction.
    SQLiteDatabase database = assessmentDbHelper.database;
    try {
      database.beginTransaction();
      // SQLiteDatabase.replace reports a failed row by returning -1 rather than throwing, so one
      // bad row does not stop the loop; an element that is not ContentValues throws
      // ClassCastException and sends control to the catch.
      for (int i = 0; i < contentValuesList.size(); i++) {
        database.replace("previous_posttest", null,
            (ContentValues) contentValuesList.get(i));
      }
      // Reached only when every element was processed; if the catch ran, the flag stays unset and
      // endTransaction rolls back all rows written so far.
      database.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // endTransaction runs in finally and before closeDatabase, so the transaction is committed
      // or rolled back even after an exception and never left open on a closed connection.
      database.endTransaction();
      assessmentDbHelper.closeDatabase();
    }
  }

  /**
   * Inverse of srgbToLinear: small values are scaled by 12.92, larger ones raised to 1/2.4,
   * multiplied by 1.055 and offset by 0.055. Tracing 0.214 gives 0.214^(1/2.4) ≈ 0.526, times
   * 1.055 ≈ 0.555, minus 0.055 ≈ 0.5, recovering the earlier example; 0.002 gives 0.02584.
   */
  public static float linearToSrgb(float f) {
    if (f <= 0.0031308F) {
      return f * 12.92F;
    } else {
      return (float)(Math.pow(f, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }
  }

  /**
   * Always returns an ArrayList the caller may grow, including when called with no arguments,
   * where it skips the FixedList wrapper and returns a new empty list.
   */
  public static final ArrayList newArrayListOf(Object... vararg) {
    return vararg.length == 0 ? new ArrayList<>()
        : new ArrayList<>(
            new FixedList(vararg, true));
  }

  /**
   * Mixes two ARGB colors by the given fraction, with f as the first color. RGB channels are moved
   * into linear light before blending and back afterwards, which avoids the darkened mid-points
   * that blending encoded values gives, while alpha is blended as a plain 0 to 1 value. For
   * 0x80FF0000 the unpacking gives alpha 128/255 ≈ 0.502 and red 1.0, with green and blue 0.
   */
  public static int blendColors(float fraction, int f, int secondColor) {
    // Grab the individual a, r, g, b components.
    float a = (f >> 24 & 255) / 255.0F;
    // Masking with 255 after the shift removes the sign bits that >> copies in when alpha is 128
    // or more, leaving one 0 to 255 channel; dividing by 255 maps it to 0 to 1 before the transfer
    // curve.
    float r = srgbToLinear((f >> 16 & 255) / 255.0F);
    float g = srgbToLinear((f >> 8 & 255) / 255.0F);
    float b = srgbToLinear((f & 255) / 255.0F);
    // The second color is unpacked the same way; its alpha also skips the curve, since alpha is
    // not a gamma-encoded channel.
    float a2 = (secondColor >> 24 & 255) / 255.0F;
    float r2 = srgbToLinear((secondColor >> 16 & 255) / 255.0F);
    float g2 = srgbToLinear((secondColor >> 8 & 255) / 255.0F);
    float b2 = srgbToLinear((secondColor & 255) / 255.0F);

    // Blend each channel independently.
    a = Utils.lerp(a2, a, fraction, a);
    // aa keeps the blended alpha for the final pack, where Math.round(aa * 255) << 24 makes the
    // result negative whenever alpha rounds to 128 or more, the usual form of an ARGB int.
    float aa = a;
    // Utils.lerp receives the second color's channel first and the first color's channel second,
    // with the first channel repeated as the fourth argument; the same order is used for all four
    // channels, so they blend consistently.
    r = Utils.lerp(r2, r, fraction, r);
    g = Utils.lerp(g2, g, fraction, g);
    b = Utils.lerp(b2, b, fraction, b);

    // Now colors are blended in linear space, re-apply the transfer curve and convert back to an int
    return Math.round(aa * 255.0F) << 24 | Math.round(linearToSrgb(r) * 255.0F) << 16 |
        Math.round(linearToSrgb(g) * 255.0F) << 8 | Math.round(linearToSrgb(b) * 255.0F);
  }

  /**
   * Builds one AttemptedQuestionDetailsModel per previous_posttest row of the given quiz set, each
   * carrying its options, right answers and recorded answers. It opens the DAO's database but does
   * not close it, leaving that to the caller, as getAttemptedQuizSets does after its loop. Each
   * question costs two further queries through getAnswerCursor, so a set of 10 questions runs 21
   * queries.
   */
  public static ArrayList getAttemptedQuizQuestions(String quizSetId, AssessmentDao assessmentDbHelper) {

    assessmentDbHelper.openDatabase();
    // Rows come back ordered by ques_order cast to an integer, so "10" sorts after "9" rather than
    // before "2" as text would. LEFT JOIN keeps a posttest row even when its question is missing,
    // in which case question and solution read as null. The quiz set id is bound through the ?
    // placeholder.
    String allQuestionsSql = "SELECT "
        + "ppt.chapter_id, " + "ppt.topic_id, " + "questions.id AS question_id, "
        + "questions.question, " + "questions.solution, " + "ppt.attempted_ans_staus, "
        + "ppt.attempted_ans_ids," + "ppt.topic_score,"
        + " ppt.score_percentage, " + "ppt.quiz_type , " + "ppt.quiz_from "
        + " FROM previous_posttest AS ppt "
        + "LEFT JOIN questions ON questions.id = ppt.question_id  "
        + "LEFT JOIN topics ON topics.old_record_id = ppt.topic_id  "
        + "WHERE ppt.quizset_id =?" + " " + " " + " " +
        " ORDER BY cast(ques_order as INTEGER) ";

    String query = allQuestionsSql + " ;";

    Cursor allQuestionsCursor = assessmentDbHelper.database.rawQuery(query,
        new String[] {String.valueOf(quizSetId)});

    ArrayList<AttemptedQuestionDetailsModel> attemptedQuestionsList = new ArrayList<>();

    // On an empty result moveToFirst leaves the cursor after the last row, so the loop body never
    // runs and an empty list is returned.
    allQuestionsCursor.moveToFirst();
    while (!allQuestionsCursor.isAfterLast()) {
      int questionId = allQuestionsCursor.getInt(
          allQuestionsCursor.getColumnIndexOrThrow("question_id"));
      // The second argument picks which rows getAnswerCursor returns: with 1 the code reads
      // option_id and option, with 2 it reads correctoption_id, so the two cursors must keep those
      // column names.
      Cursor allAnswersCursor =
          assessmentDbHelper.getAnswerCursor(questionId, 1);
      ArrayList<OptionsModel> optionsList = new ArrayList<>();
      // Each answer cursor is read only when it has rows and is closed right after, so a question
      // without options gets an empty list rather than null.
      if (allAnswersCursor.getCount() > 0) {
        allAnswersCursor.moveToFirst();
        while (!allAnswersCursor.isAfterLast()) {
          OptionsModel optionsModel = new OptionsModel();
          optionsModel.optionId = allAnswersCursor.getInt(
              allAnswersCursor.getColumnIndexOrThrow("option_id"));
          optionsModel.text = allAnswersCursor.getString(
              allAnswersCursor.getColumnIndexOrThrow("option"));

          optionsList.add(optionsModel);

          allAnswersCursor.moveToNext();
        }
      }
      allAnswersCursor.close();
      Cursor allRightAnswerCursor =
          assessmentDbHelper.getAnswerCursor(questionId, 2);
      // Every row of the second cursor adds one entry, so a question may carry several correct
      // option ids.
      ArrayList<RightAnswerModel> rightAnswerList = new ArrayList<>();
      if (allRightAnswerCursor.getCount() > 0) {
        allRightAnswerCursor.moveToFirst();
        while (!allRightAnswerCursor.isAfterLast()) {
          RightAnswerModel rightAnswerModel = new RightAnswerModel();
          rightAnswerModel.optionId = allRightAnswerCursor.getInt(
              allRightAnswerCursor.getColumnIndexOrThrow("correctoption_id"));

          rightAnswerList.add(rightAnswerModel);

          allRightAnswerCursor.moveToNext();
        }
      }
      allRightAnswerCursor.close();

      // Columns are read by name with getColumnIndexOrThrow, so renaming one in the SELECT makes
      // this throw IllegalArgumentException, which is not caught and ends the whole call.
      AttemptedQuestionDetailsModel attemptedQuestionSetDetailsModel =
          new AttemptedQuestionDetailsModel();
      attemptedQuestionSetDetailsModel.question =
          allQuestionsCursor.getString(allQuestionsCursor.getColumnIndexOrThrow("question"));

      attemptedQuestionSetDetailsModel.quizType =
          allQuestionsCursor.getString(allQuestionsCursor.getColumnIndexOrThrow("quiz_type"));
      attemptedQuestionSetDetailsModel.quizFrom =
          allQuestionsCursor.getString(allQuestionsCursor.getColumnIndexOrThrow("quiz_from"));
      attemptedQuestionSetDetailsModel.chapterId =
          allQuestionsCursor.getString(allQuestionsCursor.getColumnIndexOrThrow("chapter_id"));
      attemptedQuestionSetDetailsModel.scorePercentage =
          allQuestionsCursor.getDouble(allQuestionsCursor.getColumnIndexOrThrow("score_percentage"));
      attemptedQuestionSetDetailsModel.topicScore = allQuestionsCursor.getDouble(
          allQuestionsCursor.getColumnIndexOrThrow("topic_score"));

      // The stored status is copied as it is; getAttemptedQuizSets treats 1 as correct, 2 as
      // incorrect and 0 as skipped.
      int questionType = allQuestionsCursor.getInt(
          allQuestionsCursor.getColumnIndexOrThrow("attempted_ans_staus"));
      attemptedQuestionSetDetailsModel.attemptStatus = questionType;
      // Starts empty so a null, malformed or empty attempted_ans_ids value leaves the question
      // with no recorded answers instead of failing the whole list. For "[3,7]" the loop gives
      // {"3", "7"}, since optString turns numbers into their text.
      String[] attemptedanswerIds = {};
      try {
        JSONArray attemptedAns = new JSONArray(allQuestionsCursor.getString(
            allQuestionsCursor.getColumnIndexOrThrow("attempted_ans_ids")));
        if (attemptedAns.length() > 0) {
          attemptedanswerIds = new String[attemptedAns.length()];
          for (int i = 0; i < attemptedAns.length(); i++) {
            attemptedanswerIds[i] = attemptedAns.optString(i);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      attemptedQuestionSetDetailsModel.attemptedAnswerIds = attemptedanswerIds;
      attemptedQuestionSetDetailsModel.options = optionsList;
      attemptedQuestionSetDetailsModel.rightAnswers = rightAnswerList;
      attemptedQuestionSetDetailsModel.questionId = questionId;
      attemptedQuestionSetDetailsModel.topicId = allQuestionsCursor.getInt(
          allQuestionsCursor.getColumnIndexOrThrow("topic_id"));

      String solution =
          allQuestionsCursor.getString(allQuestionsCursor.getColumnIndexOrThrow("solution"));
      attemptedQuestionSetDetailsModel.explanation = solution;

      attemptedQuestionsList.add(attemptedQuestionSetDetailsModel);
      allQuestionsCursor.moveToNext();
    }

    return attemptedQuestionsList;
  }

  /**
   * Returns the id from the last row getLessonIds yields, or 0 when there are none or reading
   * fails; for rows with ids 4, 9 and 12 the loop overwrites id each time and ends at 12. It
   * neither opens nor closes the DAO.
   */
  public static int getLastTopicId(int topicId, AssessmentDao assessmentDbHelper) {
    Cursor cursor = assessmentDbHelper.getLessonIds(topicId);
    int id = 0;
    try {
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }

  /**
   * Collects every id getLessonIds yields, in cursor order, on a connection it opens and closes
   * itself. The array is sized from getCount, so three rows give a three-element array; no rows,
   * or an exception before allocation, give an empty array, and an exception mid-loop leaves the
   * unread slots at 0.
   */
  public static int[] getTopicIdsByRecord(int topicId, Context context) {
    int[] topicIds = {};
    AssessmentDao assessmentDbHelper = new AssessmentDao(context);
    assessmentDbHelper.openDatabase();
    try {
      Cursor cursor = assessmentDbHelper.getLessonIds(topicId);
      int count = cursor.getCount();
      if (count > 0) {
        topicIds = new int[count];
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
          topicIds[i] = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
          i++;
          cursor.moveToNext();
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      assessmentDbHelper.closeDatabase();
    }
    return topicIds;
  }

  /**
   * Maps old record ids to topic ids with one IN query on a database it opens directly from the
   * app's databases directory rather than through a DAO. The result length follows the matching
   * rows, not the input: two topics sharing one old record id both appear, unmatched ids are
   * dropped, and order is whatever SQLite returns.
   */
  public static int[] getTopicIdsByOldRecordIds(Context context, int[] oldRecordIds) {
    int[] topicIds = {};
    AssessmentDbHelper assessmentDb = new AssessmentDbHelper(context);
    PackageInfo packageInfo;
    try {
      packageInfo = assessmentDb.context.getPackageManager()
          .getPackageInfo(assessmentDb.context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      packageInfo = null;
    }
    // Opened read-write, created if missing, without localized collators.
    SQLiteDatabase database = assessmentDb.database = SQLiteDatabase.openDatabase("data/data/"
        + packageInfo.packageName + "/databases//assessment_db.db", null, 268435472);
    // Joins the ids with commas, so {5, 8, 13} becomes "5,8,13" and the query reads IN (5,8,13);
    // an empty input yields IN (), which SQLite accepts and which matches nothing, giving an empty
    // array.
    StringBuilder oldRecords = new StringBuilder();
    for (int oldRecord : oldRecordIds) {
      if (oldRecords.length() != 0) {
        oldRecords.append(",");
      }
      oldRecords.append(oldRecord);
    }
    try {
      Cursor cursor = database.rawQuery("Select id from topics WHERE old_record_id In ("
          + oldRecords.toString() + ");", null);
      int count = cursor.getCount();
      if (count > 0) {
        topicIds = new int[count];
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
          topicIds[i] = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
          i++;
          cursor.moveToNext();
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The connection is closed in finally, so it is released whether or not the query succeeds.
      database.close();
    }
    return topicIds;
  }

  /**
   * Chooses the source by id: 1 reads old_record_id from lessons for the given row, any other
   * value asks the DAO's getOldRecordId. Either way the last row's value wins, and 0 comes back
   * when nothing matches or an exception is caught.
   */
  public static int getOldRecordId(int validTopicId, int id, AssessmentDao assessmentDbHelper) {
    int oldRecordId = 0;
    try {
      Cursor cursor;
      if (id == 1) {
        String query = "Select old_record_id from lessons WHERE id = " + validTopicId + ";";
        cursor = assessmentDbHelper.database.rawQuery(query, null);
      } else {
        cursor = assessmentDbHelper.getOldRecordId(validTopicId);
      }
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          oldRecordId = cursor.getInt(cursor.getColumnIndexOrThrow("old_record_id"));
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return oldRecordId;
  }

  /**
   * Returns the most recent attempted quiz sets for a chapter and quiz type, each with its
   * questions and tallies, on a DAO it opens and closes itself. quizType must not be null, since
   * equals is called on it. Sets are fetched newest first by numeric id, then reversed so the list
   * runs from oldest to newest within the window.
   */
  public static ArrayList getAttemptedQuizSets(Context context, int chapterId, String quizType) {
    AssessmentDao assessmentDbHelper = new AssessmentDao(context);
    assessmentDbHelper.openDatabase();
    ArrayList<AttemptedQuizSetModel> quizSetList = new ArrayList<>();
    // "pre" keeps only the single newest set; every other quiz type keeps up to five.
    int EXPLORE_LIMIT = 1;
    if (!quizType.equals("pre")) {
      EXPLORE_LIMIT = 5;
    }
    int setCounter = 0;
    // chapterId is written into the SQL text as a number, while quizType is bound through the ?
    // placeholder.
    String quizSetquery = Utils.append(new StringBuilder()
        .append("SELECT DISTINCT quizset_id FROM previous_posttest WHERE chapter_id =").append(chapterId)
        .append(" and  quiz_type = ?").append(" ORDER BY cast(quizset_id as INTEGER) DESC LIMIT "),
        EXPLORE_LIMIT, " ;");
    Cursor cursor = assessmentDbHelper.database.rawQuery(quizSetquery, new String[] {quizType});
    // An empty result puts the cursor after the last row at once, so no sets are built and an
    // empty list is returned after the DAO is closed.
    cursor.moveToFirst();

    while (!cursor.isAfterLast()) {
      try {
        String quizSetId = cursor.getString(cursor.getColumnIndexOrThrow("quizset_id"));
        // The counter advances before the set is built, so a set that throws still uses up a
        // number and the next title skips it. Titles follow the descending fetch order: for ids
        // 10, 11 and 12, set 12 becomes Attempt 1 and set 10 Attempt 3, and after the reverse the
        // list reads 10, 11, 12 with titles 3, 2, 1.
        setCounter += 1;
        ArrayList<AttemptedQuestionDetailsModel> questionlist =
            getAttemptedQuizQuestions(quizSetId, assessmentDbHelper);

        int positive = 0, negative = 0, skipped = 0;
        String quiz_type = "", quiz_from = "", chapter = "";
        double score_percentage = 0.0, total_score = 0.0;
        // Statuses other than 1, 2 and 0 fall in no bucket, so correct, incorrect and skipped can
        // sum to less than totalQuestions. The per-set values are copied from each question in
        // turn, so the last question's topic_score becomes totalScore.
        for (int i = 0; i < questionlist.size(); i++) {
          if (questionlist.get(i).attemptStatus == 1) {
            positive += 1;
          } else if (questionlist.get(i).attemptStatus == 2) {
            negative += 1;
          } else if (questionlist.get(i).attemptStatus == 0) {
            skipped += 1;
          }
          score_percentage = questionlist.get(i).scorePercentage;
          quiz_type = questionlist.get(i).quizType;
          quiz_from = questionlist.get(i).quizFrom;
          chapter = questionlist.get(i).chapterId;
          total_score = questionlist.get(i).topicScore;
        }

        AttemptedQuizSetModel quizSetModel = new AttemptedQuizSetModel();
        // The id is parsed as a long and narrowed to int; a non-numeric id throws
        // NumberFormatException, which the catch absorbs, so that set is left out of the list.
        quizSetModel.quizSetId = (int) Long.parseLong(quizSetId);
        quizSetModel.correctCount = positive;
        quizSetModel.incorrectCount = negative;
        quizSetModel.skippedCount = skipped;
        quizSetModel.totalQuestions = questionlist.size();
        quizSetModel.totalScore = total_score;

        // The title is "Attempt " followed by the counter, for example "Attempt 2" for the second
        // set read.
        quizSetModel.title = "Attempt" + " " + setCounter;
        quizSetModel.questions = questionlist;

        quizSetList.add(quizSetModel);
      } catch (Exception e) {
        e.getMessage();
        e.printStackTrace();
      }
      cursor.moveToNext();
    }
    cursor.close();
    assessmentDbHelper.closeDatabase();

    // Reversal happens after the cursor and database are closed, so it only reorders the in-memory
    // list.
    Collections.reverse(quizSetList);

    return quizSetList;
  }

  /**
   * Returns the distinct quiz set ids whose sync_status is 0, as strings in ascending numeric
   * order. A chapterId of 0 or below drops the chapter filter and covers every chapter. WHERE 1=1
   * lets both branches take the same appended "and sync_status" clause. It neither opens nor
   * closes the DAO.
   */
  public static ArrayList getQuizSetIds(long chapterId, AssessmentDao assessmentDao) {
    ArrayList<String> quizSetIds = new ArrayList<>();
    String quizSetTemp = "";
    if (chapterId > 0) {
      quizSetTemp =
          "SELECT DISTINCT quizset_id FROM previous_posttest " + "WHERE 1=1 " + "  AND chapter_id ="
              + chapterId;
    } else {
      quizSetTemp = "SELECT DISTINCT quizset_id FROM previous_posttest WHERE 1=1 ";
    }
    String quizSetquery = Strings.concat(quizSetTemp,
        " and  sync_status = '" + 0 + "' " + " ORDER BY "
        + "cast(quizset_id as INTEGER) asc" + " ;");
    Cursor rs = assessmentDao.database.rawQuery(quizSetquery, null);
    if (rs.getCount() > 0) {
      rs.moveToFirst();
      while (!rs.isAfterLast()) {

        // Ids are read with getString, so callers get the stored text form of each quizset_id.
        quizSetIds.add(rs.getString(rs.getColumnIndexOrThrow("quizset_id")));
        rs.moveToNext();
      }
    }
    rs.close();
    return quizSetIds;
  }

  /**
   * Returns each distinct chapter_id that has rows with sync_status 0, as strings, or an empty
   * list when there are none. It uses the DAO's database as given, without opening or closing it.
   */
  public static ArrayList getChapterIds(AssessmentDao assessmentDao) {
    ArrayList<String> cahpterIds = new ArrayList<>();
    String chapterIdQuery =
        "SELECT DISTINCT chapter_id FROM previous_posttest " + "WHERE 1=1" + "  and "
            + " sync_status = '" + 0 + "' " + " ORDER BY "
            + "cast(quizset_id as INTEGER) asc" + " ;";
    Cursor rs = assessmentDao.database.rawQuery(chapterIdQuery, null);
    if (rs.getCount() > 0) {
      rs.moveToFirst();
      while (!rs.isAfterLast()) {
        cahpterIds.add(rs.getString(rs.getColumnIndexOrThrow("chapter_id")));
        rs.moveToNext();
      }
    }
    rs.close();
    return cahpterIds;
  }

  /**
   * Reports whether syllabus_questions holds at least one row linking question qId to syllabus id
   * topicId; both are integers spliced into the SQL. Zero rows give false.
   */
  public static boolean hasSyllabusQuestion(int qId, int topicId,
      AssessmentDao assessmentDbHelper) {
    boolean status = false;
    String query = "SELECT id FROM syllabus_questions " + "WHERE question_id=" + qId
        + " AND syllabus_id=" + topicId + ";";
    Cursor cursor = assessmentDbHelper.database.rawQuery(query, null);
    try {
      if (cursor.getCount() > 0) {
        status = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return status;
  }

  /**
   * Looks up the subject of the lesson whose old_record_id matches; if several distinct subject
   * ids match, the last one read is returned, and 0 means no match.
   */
  public static int getSubjectIdForLesson(int oldRecordId, AssessmentDao assessmentDbHelper) {
    ArrayList<String> questionIds = new ArrayList<>();
    int subjectId = 0;
    String oldRecordQuery = "SELECT DISTINCT subject_id FROM lessons  " + " " + "where  "
        + "old_record_id = " + oldRecordId + ";";
    Cursor rs1 = assessmentDbHelper.database.rawQuery(oldRecordQuery, null);
    if (rs1.getCount() > 0) {
      rs1.moveToFirst();
      while (!rs1.isAfterLast()) {
        subjectId = rs1.getInt(rs1.getColumnIndexOrThrow("subject_id"));
        rs1.moveToNext();
      }
    }
    rs1.close();
    return subjectId;
  }

  /**
   * Fills a QuizSummary for the topic whose old_record_id is topicId, joining its syllabus
   * questions and topic to lesson and subject. Only rows where both syllabus_questions.status and
   * topics.status are 1 count. With no matching rows the summary comes back with its default field
   * values.
   */
  public static QuizSummary getTopicInfo(int topicId,
      AssessmentDao assessmentDbHelper) {
    QuizSummary quizSummary = new QuizSummary();
    String query = Joiner.join(
        " select topics.old_record_id as topic_id, topics.topic_name, topics.topic_num, lessons.old_record_id as oldLesson_id,\n"
            + " lessons.lesson_name,"
            + "subjects.id as subject_id ,  subjects.subject_name , lessons.lesson_num,  subjects.class_id "
            + "  " + "FROM syllabus_questions  " + "LEFT JOIN topics on  topics.id = "
            + "syllabus_questions.syllabus_id  " + "LEFT JOIN lessons  ON lessons.id = "
            + "topics.lesson_id  " + "LEFT JOIN subjects ON subjects.id = lessons.subject_id  "
            + "where topics.old_record_id =", topicId, " "
            + "and syllabus_questions.status=1 and topics.status =1;");
    Cursor cursor = assessmentDbHelper.database.rawQuery(query, null);
    try {
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          // Each row rewrites every field, so the last row's values stand. The columns land as
          // follows: topic old record id in quizSetId, topic_name in label, topic_num in topicId,
          // lesson old record id in attemptCount, lesson_name in topicName, subject_name in
          // resultText, lesson_num in skippedCount and class_id in totalCount. Readers of the
          // summary must follow this mapping, not the field names.
          quizSummary.quizSetId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_id"));
          quizSummary.label = cursor.getString(cursor.getColumnIndexOrThrow("topic_name"));
          quizSummary.topicId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_num"));
          quizSummary.attemptCount = cursor.getInt(cursor.getColumnIndexOrThrow("oldLesson_id"));
          quizSummary.topicName = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));
          quizSummary.resultText = cursor.getString(cursor.getColumnIndexOrThrow("subject_name"));
          quizSummary.skippedCount = cursor.getInt(cursor.getColumnIndexOrThrow("lesson_num"));
          quizSummary.totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("class_id"));
          // correctCount is set to 2 unless the subject name equals "maths" ignoring case, where
          // it becomes 1; "Maths" gives 1, "Mathematics" gives 2. A null subject_name from the
          // LEFT JOIN throws here and is caught, keeping the fields already set for that row.
          quizSummary.correctCount = 2;
          if (quizSummary.resultText.equalsIgnoreCase("maths")) {
            quizSummary.correctCount = 1;
          }
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return quizSummary;
  }

  /**
   * Returns the topic_name of the last row getTopicId yields, or "" when no row matches or reading
   * fails.
   */
  public static String getTopicName(int topicId, AssessmentDao assessmentDbHelper) {
    String topicName = "";
    Cursor cursor = assessmentDbHelper.getTopicId(topicId);
    try {
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          topicName = cursor.getString(cursor.getColumnIndexOrThrow("topic_name"));
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return topicName;
  }

  /**
   * Same as newArrayListOf, but first hands the array to Intrinsics.checkNotNullParameter, which
   * throws when a caller passes a null array explicitly, for example (Object[]) null.
   */
  public static final ArrayList newArrayListOfChecked(Object... elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    return elements.length == 0 ? new ArrayList<>()
        : new ArrayList<>(
            new FixedList(elements, true));
  }

  /**
   * Creates a pool of at most one thread; with a core size of 0 and an unbounded queue,
   * ThreadPoolExecutor still starts a worker when none is running, so tasks run one at a time in
   * submission order. The queue never fills, so the maximum of 1 is never exceeded, and the idle
   * thread exits after 30 seconds; threads are named by NamedThreadFactory.
   */
  public static ThreadPoolExecutor createIidExecutor() {
    return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
        new LinkedBlockingQueue(),
        new NamedThreadFactory("firebase-iid-executor"));
  }

  /**
   * Supplies the value of n_2.b.a().z(), narrowed to int and boxed as an Integer.
   */
  @Override
  public Object get() {
    List emptyList = EmptyLists.EMPTY;
    return (int) n_2.b.a().z();
  }

  /**
   * Builds the connector once: the first call that finds ConnectorImpl.instance empty creates it
   * under a lock on ConnectorImpl.class, and every later call, for any FirebaseApp, gets that same
   * object. The second null check inside the lock stops two threads that both passed the first
   * check from creating two instances.
   */
  @Override
  public Object create(ComponentContainer componentContainer) {
    FirebaseApp firebaseApp = componentContainer.get(FirebaseApp.class);
    Context context = componentContainer.get(Context.class);
    Subscriber subscriber = componentContainer.get(Subscriber.class);
    Checks.notNull(firebaseApp);
    Checks.notNull(context);
    Checks.notNull(subscriber);
    Checks.notNull(context.getApplicationContext());
    if (ConnectorImpl.instance == null) {
      synchronized (ConnectorImpl.class) {
        if (ConnectorImpl.instance == null) {
          Bundle bundle = new Bundle(1);
          // Fails before any setup if the FirebaseApp has been deleted.
          firebaseApp.checkNotDeleted();
          // Only the default app subscribes DefaultEventHandler and passes its data-collection
          // setting; for any other app the bundle stays empty. Runnable::run delivers each event
          // on the thread that publishes it.
          if ("[DEFAULT]".equals(firebaseApp.name)) {
            subscriber.subscribe(Runnable::run, DefaultEventHandler.INSTANCE);
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          // The runtime is obtained with the bundle built above, and its delegate backs the new
          // connector.
          ConnectorImpl.instance = new ConnectorImpl(ComponentRuntime.obtain(context, bundle).delegate);
        }
      }
    }
    return ConnectorImpl.instance;
  }

  /**
   * Reads one JSON object into an ImageRecord through its builder, accepting keys in any order;
   * unknown keys are skipped and a repeated key keeps its last value. What happens when a key is
   * missing is decided by builder.build().
   */
  @Override
  public Object parse(android.util.JsonReader jsonReader) throws IOException {
    JsonSettings jsonSettings = AppConfig.instance;
    ImageRecord.Builder builder = new ImageRecord.Builder();
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String nextName = jsonReader.nextName();
      if (nextName.equals("name")) {
        String nextString = jsonReader.nextString();
        if (nextString == null) {
          throw new NullPointerException("Null name");
        }
        builder.name = nextString;
      } else if (nextName.equals("size")) {
        // nextLong also accepts a number written as a JSON string and throws when the value does
        // not fit in a long; baseAddress is read the same way.
        builder.size = jsonReader.nextLong();
      } else if (nextName.equals("uuid")) {
        // uuid arrives Base64-encoded, and the decoded bytes become the string using
        // UserDetailsTask.CHARSET.
        byte[] decode = Base64.decode(jsonReader.nextString(), 2);
        builder.uuid = new String(decode, UserDetailsTask.CHARSET);
      } else if (nextName.equals("baseAddress")) {
        builder.baseAddress = jsonReader.nextLong();
      } else {
        // skipValue also skips a nested array or object, so unexpected structure under an unknown
        // key does not break the read.
        jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    return builder.build();
  }

  @Override
  public void accept(QuestionOrderDao questionOrderDao) {
  }

  @Override
  public String resolve(String s, String s1) {
    return null;
  }

  @Override
  public void onEvent(Bundle bundle) {

  }

  /**
   * Passes a successful task's result on as a Bundle, throwing ClassCastException if it is some
   * other type. A failed or cancelled task becomes an IOException with message
   * SERVICE_NOT_AVAILABLE and the task's exception as cause, which is null for a cancelled task;
   * throwing here fails the task chained on this continuation.
   */
  @Override
  public Object then(Task result) throws IOException {
    if (result.isSuccessful()) {
      return (Bundle) result.getResult();
    }
    if (Log.isLoggable("Rpc", 3)) {
      String valueOf = String.valueOf(result.getException());
      new StringBuilder(valueOf.length() + 22);
    }
    throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
  }

  /**
   * On success, hands the value held in the task's ResultHolder to
   * MixpanelFCMMessagingService.addToken; a failed task adds no token and reports nothing.
   */
  @Override
  public void onComplete(Task result) {
    if (result.isSuccessful()) {
      MixpanelFCMMessagingService.addToken(((ResultHolder) result.getResult()).getValue());
    }
  }
}
