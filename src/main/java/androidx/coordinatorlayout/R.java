package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968928;
        public static final int keylines = 2130969225;
        public static final int layout_anchor = 2130969237;
        public static final int layout_anchorGravity = 2130969238;
        public static final int layout_behavior = 2130969239;
        public static final int layout_dodgeInsetEdges = 2130969288;
        public static final int layout_insetEdge = 2130969298;
        public static final int layout_keyline = 2130969299;
        public static final int statusBarBackground = 2130969680;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131362016;
        public static final int end = 2131362268;
        public static final int left = 2131362589;
        public static final int none = 2131362782;
        public static final int right = 2131362910;
        public static final int start = 2131363055;
        public static final int top = 2131363169;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2132018323;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = {2130969225, 2130969680};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130969237, 2130969238, 2130969239, 2130969288, 2130969298, 2130969299};

        private styleable() {
        }
    }
}
