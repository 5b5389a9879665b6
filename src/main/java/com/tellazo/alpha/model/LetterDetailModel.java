/*
 * Describes one letter in a course: its spelling, stroke-order assets, radicals and structure,
 * video, unlock and practice state, and links to the letters before and after it. All fields are
 * private with getters only, so they keep Java defaults until filled reflectively. The static
 * nested NextLetterDetailModel repeats most of the same fields as a standalone type. It has no pre
 * or next links and keeps video_progress as a plain int.
 */
package com.tellazo.alpha.model;

public class LetterDetailModel {

    private int id;
    private int course_article_id;
    private String spell;
    private int is_free;
    private String is_free_text;
    private int course_id;
    private String name;
    private String strokes_order_img;
    /**
     * strokes_order is kept as text beside the image and gif variants; the three are independent
     * fields, and none is built from another here.
     */
    private String strokes_order;
    private String strokes_order_gif;
    private String radicals;
    private String structure;
    private int structure_type;
    private int category;
    private int learn_type;
    private int num;
    private String video_url;
    private String video_poster;
    private String word_image_url;
    private int unlock_status;
    private String unlock_status_text;
    private int practice_status;
    private int learn_status;
    private String practice_status_text;
    /**
     * video_progress is a boxed Double and is null when unset; unboxing it, for example into a
     * double local, then throws NullPointerException.
     */
    private Double video_progress;
    /**
     * pre and next are typed Object, so nothing here fixes what they hold. Callers must test with
     * instanceof before casting, and both are null when absent.
     */
    private Object pre;
    private Object next;
    private int is_word;

    public int getId() {
        return id;
    }

    public int getCourse_article_id() {
        return course_article_id;
    }

    public String getSpell() {
        return spell;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getIs_free_text() {
        return is_free_text;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getName() {
        return name;
    }

    public String getStrokes_order_img() {
        return strokes_order_img;
    }

    public String getStrokes_order() {
        return strokes_order;
    }

    public String getStrokes_order_gif() {
        return strokes_order_gif;
    }

    public String getRadicals() {
        return radicals;
    }

    public String getStructure() {
        return structure;
    }

    public int getStructure_type() {
        return structure_type;
    }

    public int getCategory() {
        return category;
    }

    public int getLearn_type() {
        return learn_type;
    }

    public int getNum() {
        return num;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_poster() {
        return video_poster;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public int getUnlock_status() {
        return unlock_status;
    }

    public String getUnlock_status_text() {
        return unlock_status_text;
    }

    public int getPractice_status() {
        return practice_status;
    }

    public int getLearn_status() {
        return learn_status;
    }

    public String getPractice_status_text() {
        return practice_status_text;
    }

    public Double getVideo_progress() {
        return video_progress;
    }

    /**
     * Returns the stored reference unchanged, with no copy and no type conversion.
     */
    public Object getNext() {
        return next;
    }

    public Object getPre() {
        return pre;
    }

    public int getIs_word() {
        return is_word;
    }

    /**
     * Being a static nested class, it can be created without any LetterDetailModel instance.
     */
    public static class NextLetterDetailModel {

        private int id;
        private int course_article_id;
        private String spell;
        private int is_free;
        private String is_free_text;
        private int course_id;
        private String name;
        private String strokes_order_img;
        private String strokes_order;
        private String strokes_order_gif;
        private String radicals;
        private String structure;
        private int structure_type;
        private int category;
        private int num;
        private String video_url;
        private String video_poster;
        private String word_image_url;
        private int unlock_status;
        private String unlock_status_text;
        private int practice_status;
        private String practice_status_text;
        /**
         * Here video_progress is a primitive int, so an unset value reads as 0. It cannot be told
         * apart from a real 0, unlike the nullable Double in the outer class.
         */
        private int video_progress;
        private int learn_type;
        private int learn_status;
        private int is_word;


        public int getId() {
            return id;
        }

        public int getCourse_article_id() {
            return course_article_id;
        }

        public String getSpell() {
            return spell;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getIs_free_text() {
            return is_free_text;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public String getStrokes_order_img() {
            return strokes_order_img;
        }

        public String getStrokes_order() {
            return strokes_order;
        }

        public String getStrokes_order_gif() {
            return strokes_order_gif;
        }

        public String getRadicals() {
            return radicals;
        }

        public String getStructure() {
            return structure;
        }

        public int getStructure_type() {
            return structure_type;
        }

        public int getCategory() {
            return category;
        }

        public int getNum() {
            return num;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_poster() {
            return video_poster;
        }

        public String getWord_image_url() {
            return word_image_url;
        }

        public int getUnlock_status() {
            return unlock_status;
        }

        public String getUnlock_status_text() {
            return unlock_status_text;
        }

        public int getPractice_status() {
            return practice_status;
        }

        public String getPractice_status_text() {
            return practice_status_text;
        }

        /**
         * Returns the int progress directly; since it is never null, no unboxing failure can
         * occur, in contrast to the outer getter.
         */
        public int getVideo_progress() {
            return video_progress;
        }

        public int getLearn_type() {
            return learn_type;
        }

        public int getLearn_status() {
            return learn_status;
        }

        public int getIs_word() {
            return is_word;
        }
    }
}
