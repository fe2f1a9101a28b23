/*
 * Immutable AutoValue model of a record: top-level id, name, url, description, code and tag, a
 * nested Payload tree, and the Attachments that getMeta returns. AutoValue supplies the
 * implementations, including property-based equals and hashCode. Lists are exposed as
 * ReadOnlyList. withDelivery is the one behaviour: it copies the record through the generated
 * builder with the payload's delivery fields updated.
 */
package app.model;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

import java.nio.charset.Charset;

@AutoValue
public abstract class ContentRecord {
    /**
     * Root of the payload tree. In this class, withDelivery edits a payload only through
     * getFilterBuilder; every other payload property is only read.
     */
    @AutoValue
    public static abstract class Payload {
        /**
         * This builder, like every other builder in the class, declares no setters and no build
         * method of its own.
         */
        @AutoValue.Builder
        public static abstract class PayloadBuilder {
        }

        @AutoValue
        public static abstract class PayloadMeta {
            @AutoValue.Builder
            public static abstract class MetaBuilder {
            }

            public abstract String getTag();

            public abstract String getSender();

            /**
             * All methods here use get or is prefixes, so AutoValue names the properties tag,
             * sender, read and count.
             */
            public abstract boolean isRead();

            public abstract int getCount();
        }

        @AutoValue
        public static abstract class PayloadStyle {
            @AutoValue.Builder
            public static abstract class StyleBuilder {
            }

            public abstract String getColor();

            public abstract int getWidth();

            public abstract int getHeight();

            public abstract long getDelay();

            public abstract String getFont();

            public abstract int getLines();

            public abstract boolean isBold();

            public abstract String getAlign();

            public abstract long getSpacing();
        }

        @AutoValue
        public static abstract class PayloadItem {
            public abstract ContentRecord.Payload.PayloadItem.ItemSchedule getSchedule();

            public abstract ContentRecord.Payload.PayloadItem.ItemStyle getStyle();

            public abstract long getStart();

            public abstract String getLabel();

            public abstract ContentRecord.Payload.PayloadItem.ItemLink getLink();


            @AutoValue
            public static abstract class ItemLink {
                public abstract String getHref();
            }
            @AutoValue.Builder
            public static abstract class ItemBuilder {
            }
            @AutoValue
            public static abstract class ItemStyle {
                public abstract int getRows();

                public abstract Double getScale();

                public abstract long getTimeout();

                public abstract boolean isVisible();

                public abstract long getDelay();

                public abstract int getColumns();

                @AutoValue.Builder
                public static abstract class ItemStyleBuilder {
                }
            }
            @AutoValue
            public static abstract class ItemSchedule {
                public abstract ReadOnlyList<ContentRecord.Settings2> getSettings();

                public abstract int getCount();

                public abstract Boolean getEnabled();

                public abstract DelayedRefreshTask.Entry getEntry();

                public abstract ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot getSlot();

                @AutoValue
                public static abstract class ScheduleSlot {
                    public abstract ReadOnlyList<ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotTiming> getTimings();

                    public abstract ReadOnlyList<ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotGroup> getGroups();

                    public abstract ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotMeta getMeta();

                    public abstract ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotRule getRule();

                    @AutoValue
                    public static abstract class SlotTiming {

                        public abstract long getEnd();

                        public abstract long getStart();

                        public abstract String getZone();

                        public abstract String getLabel();

                        @AutoValue.Builder
                        public static abstract class TimingBuilder {
                        }
                    }
                    @AutoValue
                    public static abstract class SlotGroup {

                        public abstract ReadOnlyList<ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotGroup.GroupEntry> getEntries();

                        public abstract int getSize();

                        public abstract String getLabel();

                        @AutoValue
                        public static abstract class GroupEntry {

                            public abstract long getTo();

                            public abstract String getName();

                            public abstract int getIndex();

                            public abstract long getFrom();

                            public abstract String getNote();

                            @AutoValue.Builder
                            public static abstract class GroupEntryBuilder {
                            }
                        }
                        @AutoValue.Builder
                        public static abstract class GroupBuilder {
                        }
                    }
                    @AutoValue
                    public static abstract class SlotMeta {

                        public abstract String getCode();

                        public abstract String getName();

                        public abstract long getStamp();

                        @AutoValue.Builder
                        public static abstract class SlotMetaBuilder {
                        }
                    }
                    @AutoValue
                    public static abstract class SlotRule {

                        public abstract ReadOnlyList<ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotGroup.GroupEntry> getEntries();

                        public abstract String getExpression();

                        @Nullable
                        public abstract ContentRecord.Payload.PayloadItem.ItemSchedule.ScheduleSlot.SlotRule getParent();

                        public abstract String getLabel();

                        public abstract int getPriority();

                        @AutoValue.Builder
                        public static abstract class RuleBuilder {
                        }
                    }
                    @AutoValue.Builder
                    public static abstract class SlotBuilder {
                    }
                }
                @AutoValue.Builder
                public static abstract class ScheduleBuilder {
                }
            }
        }

        @AutoValue
        public static abstract class PayloadSchedule {
            public abstract String getRepeat();

            public abstract String getStartDate();

            public abstract String getEndDate();

            public abstract String getNote();

            public abstract ContentRecord.Payload.PayloadSchedule.ScheduleStep getStep();


            public abstract String getZone();

            public abstract String getLabel();

            @AutoValue
            public static abstract class ScheduleStep {
                public abstract void run();
            }
        }

        @AutoValue
        public static abstract class PayloadSource {
            public abstract String get_name();
        }

        public abstract String getKind();

        public abstract long getDuration();

        public abstract String getHint();

        public abstract boolean isActive();

        public abstract ContentRecord.Payload.PayloadSource getSource();

        public abstract ContentRecord.Payload.PayloadMeta getMeta();

        /**
         * withDelivery writes delivery, displayed and source straight onto the builder this
         * returns, then builds a new payload from it.
         */
        public abstract Filter2.Builder getFilterBuilder();

        public abstract int getPriority();

        public abstract Long getStartTime();

        public abstract ReadOnlyList<ContentRecord.Payload.PayloadItem> getItems();

        public abstract ContentRecord.Payload.PayloadStyle getStyle();

        public abstract ContentRecord.Payload.PayloadSchedule getSchedule();
    }

    @AutoValue
    public static abstract class Settings2 {
        public abstract String getKey();

        public abstract String getValue();
    }

    @AutoValue
    public static abstract class Attachments {
        public abstract ReadOnlyList<ContentRecord.Attachments.Attachment> getAttachments();

        public abstract String getLabel();

        @AutoValue
        public static abstract class Attachment {
            public abstract String getMimeType();

            public abstract byte[] getData();
        }
    }

    @AutoValue.Builder
    public static abstract class Builder {
    }

    /**
     * Every Java platform must support UTF-8, so this lookup at class load cannot fail for lack of
     * the charset.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public abstract String getId();

    public abstract ContentRecord.Payload getPayload();

    public abstract String getName();

    public abstract String getUrl();

    public abstract String getDescription();

    public abstract int getCode();

    public abstract String getTag();

    public abstract ContentRecord.Attachments getMeta();

    // Copies this record with the payload's delivery fields set; the payload is left out when absent.
    public final AutoValue_ContentRecord withDelivery(final long delivery, final boolean displayed, final String code) {
        // The cast ties this method to the generated AutoValue_ContentRecord; any other subclass
        // throws ClassCastException here.
        final AutoValue_ContentRecord record = (AutoValue_ContentRecord) this;
        // The builder starts as a copy of every property of this record, so only the payload can
        // change.
        final AutoValue_ContentRecord.Builder builder = new AutoValue_ContentRecord.Builder(record);
        final ContentRecord.Payload payload = record.payload;
        if (payload != null) {
            final Filter2.Builder filterBuilder = payload.getFilterBuilder();
            filterBuilder.delivery = delivery;
            filterBuilder.displayed = displayed;
            // A null code leaves the builder's source as it was; otherwise the source is replaced.
            // For example, withDelivery(5, true, null) changes only delivery to 5 and displayed to
            // true.
            if (code != null) {
                filterBuilder.source = new Text(code);
                filterBuilder.build();
            }
            builder.payload = filterBuilder.build();
        }
        return builder.build();
    }
}
