/*
 * Shows sections as tappable buttons and records the chosen one on an OnlineClassDialog. A tap
 * writes the tapped item's count into the dialog's sectionId, stores the row's position as
 * selectedIndex and rebinds every row. onBindViewHolder then gives the selected drawable to that
 * row alone. The section list is the caller's, kept by reference, and the selection is tracked by
 * position, not by item.
 */
package app.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

/**
         * Shows the class sections as selectable buttons.
         * **/
        public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

            public Context context;
            public ClassCallback listener;
            public ArrayList<TextCounter> sections;
            public int selectedIndex = 0;

            public SectionAdapter(Context context, ArrayList<TextCounter> arrayList, ClassCallback classCallback) {
                this.context = context;
                this.sections = new ArrayList();
                this.sections = arrayList;
                // Overrides the field's initial 0. Since -1 never equals a bound position, no row
                // is highlighted until the first tap.
                this.selectedIndex = -1;
                this.listener = classCallback;
            }

            public final class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                public TextView nameView;

                public LinearLayout container;

                public SectionViewHolder(View view) {
                    super(view);

                    nameView = (TextView) view.findViewById(R.id.txt_section);
                    container = (LinearLayout) view.findViewById(R.id.ll_section);
                    // Both the text and its container register this holder, so a tap on either
                    // selects the section.
                    nameView.setOnClickListener(this);
                    container.setOnClickListener(this);

                }

                @Override
                public void onClick(View v) {
                    int viewId = v.getId();
                    if (viewId == R.id.ll_section || viewId == R.id.txt_section) {
                        ClassCallback classCallback = SectionAdapter.this.listener;

                        // The value that becomes the dialog's sectionId is the item's count field.
                        // A tap while the holder has no adapter position (-1) throws here, before
                        // any try block.
                        int id = (SectionAdapter.this.sections.get(this.getAdapterPosition())).count;

                        // Store the selected section on the class join screen
                        OnlineClassDialog mySchoolScreenActivity = (OnlineClassDialog) classCallback;
                        // Throws NullPointerException if the callback is null, before sectionId is
                        // written.
                        classCallback.getClass();
                        try {
                            mySchoolScreenActivity.sectionId = id;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Highlight the selected section
                        SectionAdapter adapter = SectionAdapter.this;

                        ArrayList<TextCounter> arrayList = SectionAdapter.this.sections;
                        int adapterPosition = this.getAdapterPosition();
                        adapter.getClass();

                        try {
                            new ArrayList();
                            SectionAdapter.this.sections = arrayList;
                            // notifyDataSetChanged rebinds all visible rows, which clears the
                            // previous highlight. With rows 0 to 3 and a tap on row 2, only row 2
                            // gets the selected drawable.
                            SectionAdapter.this.selectedIndex = adapterPosition;
                            SectionAdapter.this.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            @Override
            public int getItemCount() {
                // Equal to sections.size(); a null list throws.
                if (this.sections.size() > 0) {
                    return sections.size();
                }
                return 0;
            }

            @Override
            public void onBindViewHolder(SectionViewHolder holder, int position) {

                try {
                    holder.nameView.setText((this.sections.get(position)).text);
                    // Because selection is stored as an index, reordering the list would leave the
                    // highlight on whatever item now sits at that index.
                    if (this.selectedIndex == position) {
                        holder.container.setBackground(this.context.getResources().getDrawable(R.drawable.circular_strokedsolid_selectedsection));
                    } else {
                        holder.container.setBackground(this.context.getResources().getDrawable(R.drawable.circular_strokedsolid_unselectedsection));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_section, parent, false);

                return new SectionViewHolder(v);
            }
        }
