package com.br.pelrevia;

public final class R {

    public static final class attr {
        public static final int aspectRatioX = 2130772223;
        public static final int aspectRatioY = 2130772224;
        public static final int fixAspectRatio = 2130772222;
        public static final int guidelines = 2130772221;
        public static final int imageResource = 2130772225;
    }

    public static final class color {
        public static final int black_translucent = 2131230782;
        public static final int cancela = 2131230784;
        public static final int confirma = 2131230783;
        public static final int voltar = 2131230785;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361868;
        public static final int activity_vertical_margin = 2131361869;
    }

    public static final class drawable {
        public static final int btn_default_confirma = 2130837667;
        public static final int btn_default_disabled_focused_holo_light = 2130837669;
        public static final int btn_default_disabled_focused_holo_light_b = 2130837670;
        public static final int btn_default_disabled_holo_light = 2130837672;
        public static final int btn_default_disabled_holo_light_b = 2130837673;
        public static final int btn_default_focused_holo_light = 2130837675;
        public static final int btn_default_focused_holo_light_b = 2130837676;
        public static final int btn_default_normal_holo_light = 2130837680;
        public static final int btn_default_normal_holo_light_b = 2130837681;
        public static final int btn_default_pressed_holo_light = 2130837683;
        public static final int btn_default_pressed_holo_light_b = 2130837684;
        public static final int btn_default_voltar = 2130837685;
        public static final int fundo4 = 2130837853;
        public static final int ic_action_accept = 2130837858;
        public static final int ic_action_back = 2130837859;
        public static final int ic_action_camera = 2130837860;
        public static final int ic_launcher = 2130837866;
        public static final int ic_no_photo_square = 2130837868;
        public static final int imagebutton_shape = 2130837871;
        public static final int no_photo_c_dtd = 2130837906;
        public static final int no_photo_c_dtd_lst_view = 2130837907;
        public static final int no_photo_square = 2130837908;
    }

    public static final class id {
        public static final int CropOverlayView = 2131165426;
        public static final int CropPhotoImageView = 2131165428;
        public static final int ImageView_image = 2131165425;
        public static final int btOkCrop = 2131165430;
        public static final int btTirarFoto = 2131165429;
        public static final int camera_preview_foto = 2131165388;
        public static final int linear_botao = 2131165390;
        public static final int linear_botao_ok = 2131165387;
        public static final int linear_salvar_crop = 2131165427;
        public static final int meio = 2131165386;
        public static final int off = 2131165232;
        public static final int on = 2131165230;
        public static final int onTouch = 2131165231;
        public static final int tiraFotoPreview = 2131165389;
        public static final int top_meio = 2131165385;
    }

    public static final class layout {
        public static final int camera_preview = 2130903075;
        public static final int camera_preview_land_teste = 2130903076;
        public static final int crop_image_view = 2130903092;
        public static final int crop_photo_layout = 2130903093;
    }

    public static final class menu {
        public static final int main = 2131689473;
    }

    public static final class string {
        public static final int app_name = 2131492942;
        public static final int error_could_not_take_photo = 2131492945;
        public static final int posicione_camera_vertical = 2131492946;
        public static final int salvar = 2131492943;
        public static final int voltar_cam = 2131492944;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558527;
        public static final int AppTheme = 2131558713;
        public static final int ImageButtonConfirma = 2131558714;
        public static final int ImageButtonVoltar = 2131558715;
    }

    public static final class styleable {
        public static final int[] CropImageView = {R.attr.guidelines, R.attr.fixAspectRatio, R.attr.aspectRatioX, R.attr.aspectRatioY, R.attr.imageResource};
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_guidelines = 0;
        public static final int CropImageView_imageResource = 4;
    }
}
