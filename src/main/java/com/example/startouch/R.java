package com.example.startouch;

public final class R {
    private R() {}
    public static final class color {
        public static int black = 0x7f050021;
        public static int colorAccent = 0x7f050030;
        public static int colorActivado = 0x7f050031;
        public static int colorDesactivado = 0x7f050032;
        public static int colorPrimary = 0x7f050033;
        public static int colorPrimaryDark = 0x7f050034;
        public static int dark_gray = 0x7f050035;
        public static int light_gray = 0x7f050066;
        public static int white = 0x7f05030d;
        private color() {}
    }

    public static final class drawable {
        public static int _04 = 0x7f070029;
        public static int __boton = 0x7f07002a;
        public static int _boton = 0x7f07002b;
        public static int _boton2 = 0x7f07002c;
        public static int _boton4 = 0x7f07002d;
        public static int activar = 0x7f07007d;
        public static int boton_negro_no = 0x7f070080;
        public static int boton_negro_si = 0x7f070081;
        public static int conectando = 0x7f07008a;
        public static int fondo_0 = 0x7f070090;
        public static int fondo_1 = 0x7f070091;
        public static int fondo_1_h = 0x7f070092;
        public static int fondo_2 = 0x7f070093;
        public static int fondo_3 = 0x7f070094;
        public static int fondo_3_h = 0x7f070095;
        public static int fondo_4 = 0x7f070096;
        public static int fondo_4_h = 0x7f070097;
        public static int fondo_5 = 0x7f070098;
        public static int fondoapp = 0x7f070099;
        public static int h_fondo_2 = 0x7f07009a;
        public static int ic_launcher_background = 0x7f0700a5;
        public static int ic_launcher_foreground = 0x7f0700a6;
        public static int icono_touch = 0x7f0700af;
        public static int imageview5_2 = 0x7f0700b0;
        public static int img = 0x7f0700b1;
        public static int logo = 0x7f0700b3;
        public static int logo_auto = 0x7f0700b4;
        public static int logoapp = 0x7f0700b5;
        public static int negro = 0x7f0700f1;
        public static int negro_2 = 0x7f0700f2;
        public static int nueva_clave_h = 0x7f070100;
        public static int titulo = 0x7f070102;
        private drawable() {}
    }

    public static final class font {
        public static int airstrike = 0x7f080000;
        private font() {}
    }

    public static final class id {
        public static int Numero_1 = 0x7f090007;
        public static int Numero_1h = 0x7f090008;
        public static int Numero_2 = 0x7f090009;
        public static int Numero_2h = 0x7f09000a;
        public static int Numero_key1 = 0x7f09000b;
        public static int Numero_key12 = 0x7f09000c;
        public static int Numero_key2 = 0x7f09000d;
        public static int Numero_key22 = 0x7f09000e;
        public static int T_puerta = 0x7f090016;
        public static int T_puerta_2 = 0x7f090017;
        public static int T_tiempo = 0x7f090018;
        public static int T_tiempo_2 = 0x7f090019;
        public static int T_touch = 0x7f09001a;
        public static int T_touch_2 = 0x7f09001b;
        public static int b_ActNegativo = 0x7f090065;
        public static int b_ActNegativoh = 0x7f090066;
        public static int b_ActPositivo = 0x7f090067;
        public static int b_ActPositivoh = 0x7f090068;
        public static int b_IntAbiertoh = 0x7f090069;
        public static int b_IntCerrado = 0x7f09006a;
        public static int b_IntCerradoh = 0x7f09006b;
        public static int b_arranque2 = 0x7f09006c;
        public static int b_arranqueh = 0x7f09006d;
        public static int b_estado_puerta = 0x7f09006e;
        public static int b_estado_puertah = 0x7f09006f;
        public static int b_login = 0x7f090070;
        public static int b_login2 = 0x7f090071;
        public static int b_login_no = 0x7f090072;
        public static int b_login_noh = 0x7f090073;
        public static int b_login_si = 0x7f090074;
        public static int b_login_sih = 0x7f090075;
        public static int b_puerta2 = 0x7f090076;
        public static int b_puertah = 0x7f090077;
        public static int b_retroceder = 0x7f090078;
        public static int b_retroceder_key = 0x7f090079;
        public static int b_retroceder_keyh = 0x7f09007a;
        public static int b_retrocederh = 0x7f09007b;
        public static int b_send_key = 0x7f09007c;
        public static int b_send_keyh = 0x7f09007d;
        public static int b_sistema2 = 0x7f09007e;
        public static int b_sistemah = 0x7f09007f;
        public static int b_tiempo2 = 0x7f090080;
        public static int b_tiempoh = 0x7f090081;
        public static int backg = 0x7f090082;
        public static int backg2 = 0x7f090083;
        public static int btnConnect = 0x7f09008f;
        public static int button5 = 0x7f090090;
        public static int button5_2 = 0x7f090091;
        public static int guideline = 0x7f090100;
        public static int guideline2 = 0x7f090101;
        public static int guideline3 = 0x7f090102;
        public static int guideline4 = 0x7f090103;
        public static int guideline5 = 0x7f090104;
        public static int guideline_bottom = 0x7f090105;
        public static int guideline_horizontal = 0x7f090106;
        public static int guideline_horizontal_2 = 0x7f090107;
        public static int guideline_vertical = 0x7f090108;
        public static int guideline_vertical_2 = 0x7f090109;
        public static int h_btnConnect = 0x7f09010a;
        public static int imageView5 = 0x7f090118;
        public static int imageView5_2 = 0x7f090119;
        public static int t_activacion = 0x7f0901e9;
        public static int t_activacionh = 0x7f0901ea;
        public static int t_estado = 0x7f0901eb;
        public static int t_estadoh = 0x7f0901ec;
        public static int t_interruptor = 0x7f0901ed;
        public static int t_interruptorh = 0x7f0901ee;
        public static int t_reinicio = 0x7f0901ef;
        public static int t_reinicioh = 0x7f0901f0;
        public static int textView2 = 0x7f090206;
        public static int textView2h = 0x7f090207;
        public static int textView3 = 0x7f090208;
        public static int textView3h = 0x7f090209;
        private id() {}
    }

    public static final class layout {
        public static int activity_configuraciones = 0x7f0c001c;
        public static int activity_configuraciones2 = 0x7f0c001d;
        public static int activity_ingresa_clave = 0x7f0c001e;
        public static int activity_ingresa_claveh = 0x7f0c001f;
        public static int activity_login = 0x7f0c0020;
        public static int activity_login2 = 0x7f0c0021;
        public static int activity_main = 0x7f0c0022;
        public static int activity_main2 = 0x7f0c0023;
        public static int activity_menu = 0x7f0c0024;
        public static int activity_menu2 = 0x7f0c0025;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_background = 0x7f0e0001;
        public static int ic_launcher_foreground = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001c;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f11000b;
        public static int Base_Theme_StarTouch = 0x7f110079;
        public static int Theme_StarTouch = 0x7f110276;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        private xml() {}
    }
}
