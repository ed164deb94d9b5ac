/*
 * Turns a billing SkuItem into the display strings for one purchase option: a discount label, a
 * duration value and unit, and a formatted price. All the work happens in the two-argument
 * constructor, which reads the app's resources and leaves every text field null when no SKU is
 * given. The no-argument constructor leaves the item selected with no data.
 */
package billing2;

import android.content.res.Resources;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.live.LiveHelper;
import com.parau.pro.videochat.R;

public final class SkuDisplayItem {
    public boolean selected = true;
    public String durationValue;
    public String durationUnit;
    public String price;
    public String discountLabel;
    public boolean recommended;
    public SkuItem sku;

    public SkuDisplayItem() {
    }
    public SkuDisplayItem(SkuItem skuItem, boolean defaultSelected) {
        sku = skuItem;
        selected = defaultSelected;
        if (sku != null) {
            Resources resources = App.instance.getResources();
            float discount = sku.getDiscount();
            // Only the exact codes -1 and 2 and fractions strictly between 0 and 1 get a label;
            // any other discount leaves discountLabel null.
            if (discount == -1f) {
                discountLabel = resources.getString(R.string.best_value);
            } else if (discount > 0 && discount < 1) {
                // Turns the fraction into a whole percent, e.g. 0.3 gives 100 * 0.3 = 30, passed
                // to the discount string.
                discountLabel = resources.getString(R.string.discount,
                        (int)((100 * sku.getDiscount()) % 100));
            } else if (discount == 2f) {
                discountLabel = resources.getString(R.string.basic);
            }

            int pid;
            int value;
            // Twelve or more months are shown in whole years, e.g. 24 months gives "2" with the
            // year unit; day-based SKUs are shown in whole weeks.
            if (sku.getMonths() >= 12) {
                value = sku.getMonths() / 12;
                pid = R.string.vip_year;
            } else if (sku.getDays() > 0){
                value = sku.getDays() / 7;
                pid = R.string.week;
            } else {
                value = sku.getMonths();
                if (value > 1) {
                    pid = R.string.vip_months;
                } else {
                    pid = R.string.month;
                }
            }
            durationUnit = resources.getString(pid);
            durationValue = String.valueOf(value);
            // 1200 or more months (100 years) replaces the duration with a lifetime label and an
            // empty unit.
            if (sku.getMonths() >= 12 * 100) {
                durationValue = resources.getString(R.string.new_lifetime_vip);
                durationUnit = "";
            }

            long priceMicros = sku.getPriceMicros();
            int weeks;
            // Weeks come from days / 7 or from months * 4, e.g. 3 months gives 12 weeks.
            if (sku.getDays() > 0) {
                weeks = sku.getDays() / 7;
            } else {
                weeks = sku.getMonths() * 4;
            }

            // Micros are millionths of the currency unit, e.g. 4990000 gives 4.99.
            float price = priceMicros / 1000000f;
            double pricePerWeek = price / weeks;
            String priceText = LiveHelper.formatPrice(sku, pricePerWeek);
            String pricePerWeekText = resources.getString(R.string.week_price, priceText);

            this.price = LiveHelper.formatPrice(sku, price);
        }
    }
}
