package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fastScrollEnabled = 0x7f0301d9;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0301da;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0301db;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0301dc;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0301dd;
    public static final int layoutManager = 0x7f030285;
    /**
     * <p>May be a reference to another resource, in the form
     * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     * or a theme attribute in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
     */
    public static final int recyclerViewStyle = 0x7f0303b1;
    public static final int reverseLayout = 0x7f0303b7;
    public static final int spanCount = 0x7f0303f1;
    public static final int stackFromEnd = 0x7f0303fc;

    private attr() {}
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 0x7f060095;
    public static final int fastscroll_margin = 0x7f060096;
    public static final int fastscroll_minimum_range = 0x7f060097;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06009f;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a0;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a1;

    private dimen() {}
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f08010d;

    private id() {}
  }

  public static final class styleable {
    /**
     * This symbol is the offset where the {@link android.R.attr#clipToPadding}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     *
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     *
     * @attr name android:clipToPadding
     */
    public static final int RecyclerView_android_clipToPadding = 1;

    /**
     * This symbol is the offset where the {@link android.R.attr#descendantFocusability}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     *
     * <p>Must be one of the following constant values.</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
     * <tr><td><code>beforeDescendants</code></td><td>0x20000</td><td></td></tr>
     * <tr><td><code>afterDescendants</code></td><td>0x40000</td><td></td></tr>
     * <tr><td><code>blocksDescendants</code></td><td>0x60000</td><td></td></tr>
     * </table>
     *
     * @attr name android:descendantFocusability
     */
    public static final int RecyclerView_android_descendantFocusability = 2;

    /**
     * This symbol is the offset where the {@link android.R.attr#orientation}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     *
     * <p>Must be one of the following constant values.</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
     * <tr><td><code>horizontal</code></td><td>0</td><td></td></tr>
     * <tr><td><code>vertical</code></td><td>1</td><td></td></tr>
     * </table>
     *
     * @attr name android:orientation
     */
    public static final int RecyclerView_android_orientation = 0;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>androidx.recyclerview.widget.RecyclerView specific padding
     
   Enables or disables the fast scroller if one is supplied via {@link
   androidx.recyclerview.widget.RecyclerView#setFastScroller}
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     *
     * @attr name androidx.recyclerview:fastScrollEnabled
     */
    public static final int RecyclerView_fastScrollEnabled = 3;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Drawable to use for the horizontal fast scroller thumb
     * @attr name androidx.recyclerview:fastScrollHorizontalThumbDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Drawable to use for the horizontal fast scroller track
     * @attr name androidx.recyclerview:fastScrollHorizontalTrackDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Drawable to use for the vertical fast scroller thumb
     * @attr name androidx.recyclerview:fastScrollVerticalThumbDrawable
     */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Drawable to use for the vertical fast scroller track
     * @attr name androidx.recyclerview:fastScrollVerticalTrackDrawable
     */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Name of the layout to use with a {@link androidx.recyclerview.widget.RecyclerView}.
     * @attr name androidx.recyclerview:layoutManager
     */
    public static final int RecyclerView_layoutManager = 8;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>Controls whether to always fill any gaps in the layout. Defaults to false.
    &lt;p&gt;For vertical {@link androidx.recyclerview.widget.StaggeredGridLayoutManager}, if this is
    set true, a view in the end row will be aligned to the bottom of {@link
    androidx.recyclerview.widget.RecyclerView}, if a view in the first row is laid out to a
    non-zero position. If the view in the first row is scrolled a little bit, all views will be
    actually adjusted upwards to make the gap at top disappear. e.g. If {@link
    androidx.recyclerview.widget.RecyclerView} will display 3 rows of items and the view in the
    end row is focused or has keyboard input, a call to {@link
    androidx.recyclerview.widget.RecyclerView#scrollToPosition(int)} with an item in the end row
    will make the end row be laid out at the bottom if it can not be laid out from the top.&lt;/p&gt;
    &lt;p&gt;If you are using {@link androidx.recyclerview.widget.DefaultItemAnimator DefaultItemAnimator},
    enabling this attribute will fade views which are moving upwards in addition to fading views
    which are removed or performing a scroll in a non-scrollable RecyclerView.&lt;/p&gt;
     * <p>Must be one of the following constant values.</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
     * <tr><td><code>true</code></td><td>1</td><td></td></tr>
     * <tr><td><code>false</code></td><td>0</td><td></td></tr>
     * </table>
     * @attr name androidx.recyclerview:reverseLayout
     */
    public static final int RecyclerView_reverseLayout = 9;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * <p>The number of columns in the grid
     * @attr name androidx.recyclerview:spanCount
     */
    public static final int RecyclerView_spanCount = 10;

    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:stackFromEnd
     */
    public static final int RecyclerView_stackFromEnd = 11;

    /**
     * Attributes that can be used with a RecyclerView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #RecyclerView_android_clipToPadding android:clipToPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollEnabled androidx.recyclerview:fastScrollEnabled}</code></td><td><code>androidx.recyclerview.widget.RecyclerView specific padding

    Enables or disables the fast scroller if one is supplied via {@link
    androidx.recyclerview.widget.RecyclerView#setFastScroller}</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollHorizontalThumbDrawable androidx.recyclerview:fastScrollHorizontalThumbDrawable}</code></td><td><code>Drawable to use for the horizontal fast scroller thumb</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollHorizontalTrackDrawable androidx.recyclerview:fastScrollHorizontalTrackDrawable}</code></td><td><code>Drawable to use for the horizontal fast scroller track</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollVerticalThumbDrawable androidx.recyclerview:fastScrollVerticalThumbDrawable}</code></td><td><code>Drawable to use for the vertical fast scroller thumb</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollVerticalTrackDrawable androidx.recyclerview:fastScrollVerticalTrackDrawable}</code></td><td><code>Drawable to use for the vertical fast scroller track</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_layoutManager androidx.recyclerview:layoutManager}</code></td><td><code>Name of the layout to use with a {@link androidx.recyclerview.widget.RecyclerView}.</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_reverseLayout androidx.recyclerview:reverseLayout}</code></td><td><code>Controls whether to always fill any gaps in the layout. Defaults to false.
    &lt;p&gt;For vertical {@link androidx.recyclerview.widget.StaggeredGridLayoutManager}, if this is
    set true, a view in the end row will be aligned to the bottom of {@link
    androidx.recyclerview.widget.RecyclerView}, if a view in the first row is laid out to a
    non-zero position. If the view in the first row is scrolled a little bit, all views will be
    actually adjusted upwards to make the gap at top disappear. e.g. If {@link
    androidx.recyclerview.widget.RecyclerView} will display 3 rows of items and the view in the
    end row is focused or has keyboard input, a call to {@link
    androidx.recyclerview.widget.RecyclerView#scrollToPosition(int)} with an item in the end row
    will make the end row be laid out at the bottom if it can not be laid out from the top.&lt;/p&gt;
    &lt;p&gt;If you are using {@link androidx.recyclerview.widget.DefaultItemAnimator DefaultItemAnimator},
    enabling this attribute will fade views which are moving upwards in addition to fading views
    which are removed or performing a scroll in a non-scrollable RecyclerView.&lt;/p&gt;</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_spanCount androidx.recyclerview:spanCount}</code></td><td><code>The number of columns in the grid</code></td></tr>
     * <tr><td><code>{@link #RecyclerView_stackFromEnd androidx.recyclerview:stackFromEnd}</code></td><td></td></tr>
     * </table>
     * @see #RecyclerView_android_clipToPadding
     * @see #RecyclerView_android_descendantFocusability
     * @see #RecyclerView_android_orientation
     * @see #RecyclerView_fastScrollEnabled
     * @see #RecyclerView_fastScrollHorizontalThumbDrawable
     * @see #RecyclerView_fastScrollHorizontalTrackDrawable
     * @see #RecyclerView_fastScrollVerticalThumbDrawable
     * @see #RecyclerView_fastScrollVerticalTrackDrawable
     * @see #RecyclerView_layoutManager
     * @see #RecyclerView_reverseLayout
     * @see #RecyclerView_spanCount
     * @see #RecyclerView_stackFromEnd
     */
    public static final int[] RecyclerView =
      { 0x010100c4, 0x010100eb, 0x010100f1,
        0x7f0301d9, 0x7f0301da, 0x7f0301db, 0x7f0301dc, 0x7f0301dd,
        0x7f030285, 0x7f0303b7, 0x7f0303f1, 0x7f0303fc };

    private styleable() {}
  }
}
