/*
 * The adapter holds its own copy of the brands plus a set of brand ids whose border was removed,
 * and binding consults both. setBrands replaces the list but keeps the set, while clear empties
 * both. A brand whose border was removed therefore stays borderless across setBrands. Taps reach
 * the click listener with the position the holder has at tap time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The magazine's brand carousel. A brand keeps its border while it has unread mails; separator
 * entries (negative ids) show no logo and take no clicks.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    private final Context context;
    private final List<AdBoxBrands> brands;
    private final CarouselClickListener listener;
    /**
     * Keyed by brand id, not position, so a removed border follows its brand when rows move.
     */
    private final Set<Long> readBrandIds = new HashSet<>();

    public CarouselAdapter(Context context, List<AdBoxBrands> brands, CarouselClickListener listener) {
        this.context = context;
        // A copy, so later changes to the caller's list do not alter the carousel until setBrands
        // is called.
        this.brands = new ArrayList<>(brands);
        this.listener = listener;
    }

    public void setBrands(List<AdBoxBrands> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    public void addItem(AdBoxBrands brand, int position) {
        // Positions past the end append: with 3 brands, addItem(b, 7) inserts at index 3. A
        // negative position still throws.
        brands.add(Math.min(position, brands.size()), brand);
        notifyDataSetChanged();
    }

    public void clear() {
        brands.clear();
        readBrandIds.clear();
        notifyDataSetChanged();
    }

    public void removeBorder(int position) {
        // Out-of-range positions are ignored without error.
        if (position >= 0 && position < brands.size()) {
            readBrandIds.add(brands.get(position).getId());
            notifyItemChanged(position);
        }
    }

    public AdBoxBrands getBrandAt(int position) {
        return brands.get(position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarouselViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        AdBoxBrands brand = brands.get(position);
        // Separators never get the border, whatever the set holds.
        boolean separator = brand.getId() < 0;
        holder.border.setBackgroundResource(separator || readBrandIds.contains(brand.getId()) ? 0 : R.drawable.custom_rounded_bordered_green);
        if (separator) {
            holder.logo.setVisibility(View.GONE);
            holder.initial.setVisibility(View.GONE);
            // Holders are recycled, so a separator must drop any click listener left over from a
            // brand row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
            holder.initial.setVisibility(View.GONE);
            holder.logo.setVisibility(View.VISIBLE);
            Glide.with(context).load(brand.getLogoUrl()).into(holder.logo);
        } else {
            holder.logo.setVisibility(View.GONE);
            holder.initial.setVisibility(View.VISIBLE);
            // Without a logo, the name's first letter stands in; an empty name leaves the text
            // blank.
            holder.initial.setText(brand.getName().isEmpty() ? "" : String.valueOf(brand.getName().charAt(0)));
        }
        // The position is read on tap, not at bind time, so it reflects later moves; it is -1 if
        // the row has left the adapter.
        holder.itemView.setOnClickListener(v -> listener.onCarouselClick(brand, holder.getAdapterPosition()));
    }

    static class CarouselViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout border;
        final ImageView logo;
        final TextView initial;

        CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            border = itemView.findViewById(R.id.container_fl);
            logo = itemView.findViewById(R.id.brand_iv);
            initial = itemView.findViewById(R.id.tv);
        }
    }
}
