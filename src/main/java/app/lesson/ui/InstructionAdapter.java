/*
 * Lists numbered instruction lines in a RecyclerView, filling in quiz values passed to the
 * constructor. Each row shows its one-based number and its text. In display mode 1 the first four
 * rows combine the text with the suffix, quantity and duration, while later rows, and the other
 * mode, show the text as given.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class InstructionAdapter extends RecyclerView.Adapter {
   public Context context;
   public int displayMode;
   public ArrayList<String> items;
   public int quantity;
   public String suffix;
   public int duration;

   /**
    * displayMode is always set to 1 here, and mode is kept as the suffix appended to the first
    * instruction.
    */
   public InstructionAdapter(Context context, ArrayList<String> list, int quantity, int duration, String mode) {
      this.quantity = 0;
      this.duration = 0;
      this.displayMode = 0;
      this.suffix = "";
      this.context = context;
      new ArrayList();
      this.items = list;
      this.quantity = quantity;
      this.duration = duration;
      this.displayMode = 1;
      this.suffix = mode;
   }

   @Override
   public final int getItemCount() {
      // Returns the list size; an empty list gives 0 either way.
      return this.items.size() > 0?this.items.size():0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      InstructionViewHolder holder = (InstructionViewHolder)viewHolder;
      try {
         if(this.displayMode == 1) {
            // Numbers start at 1, so position 0 shows '1.'.
            holder.numberView.setText(position + 1 + ".");
            if(position == 0) {
               holder.textView.setText(this.items.get(position) + this.suffix);
            } else if(position == 1) {
               // The quantity is appended directly, so a text ending 'Questions: ' with quantity
               // 20 reads 'Questions: 20'.
               holder.textView.setText(this.items.get(position) + this.quantity);
            } else if(position == 2) {
               // With duration 30 and the text 'minutes', the row reads 'Duration : 30 minutes'.
               holder.textView.setText("Duration : " + this.duration + " " + this.items.get(position));
            } else if(position == 3) {
               // Prefixes a literal 1 and a space to the stored text.
               holder.textView.setText("1 " + this.items.get(position));
            } else {
               holder.textView.setText(this.items.get(position));
            }
         } else {
            holder.numberView.setText(position + 1 + ".");
            holder.textView.setText(this.items.get(position));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new InstructionAdapter.InstructionViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.row_instructions, parent, false));
   }

   public final class InstructionViewHolder extends RecyclerView.ViewHolder {
      public TextView numberView;
      public TextView textView;

      public InstructionViewHolder(View itemView) {
         super(itemView);
         this.numberView = (TextView)itemView.findViewById(R.id.txt_instructionno);
         this.textView = (TextView)itemView.findViewById(R.id.txt_instruction);
      }
   }
}
