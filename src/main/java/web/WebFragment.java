package web;

import ui.base.BaseWebFragment;

/**
 * A plain web page screen: the page at "EXTRA_URL", without a page bridge of its own.
 */
public class WebFragment extends BaseWebFragment {
}
