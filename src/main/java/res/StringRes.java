package res;

import br.com.selledor.cubetimer.R;

/**
 * String ids.
 */
public final class StringRes {
    private StringRes() {}

    public static final int allCountries = R.string.allCountries;
    public static final int ao100 = R.string.ao100;
    public static final int ao12 = R.string.ao12;
    public static final int ao12_with_penalty = R.string.ao12_with_penalty;
    public static final int ao50 = R.string.ao50;
    public static final int ao5 = R.string.ao5;
    public static final int ao5_with_penalty = R.string.ao5_with_penalty;
    public static final int average = R.string.average;
    public static final int average_with_penalty = R.string.average_with_penalty;
    public static final int average_with_penalty_12 = R.string.average_with_penalty_12;
    public static final int avg = R.string.avg;
    public static final int bannerAdUnitId = R.string.bannerAdUnitId;
    public static final int best = R.string.best;
    public static final int confirm = R.string.confirm;
    public static final int confirmar_excluir_tempos = R.string.confirmar_excluir_tempos;
    public static final int confirmar_limpar_tempos = R.string.confirmar_limpar_tempos;
    public static final int count = R.string.count;
    public static final int countGroupTitle = R.string.countGroupTitle;
    public static final int countGroupUnit = R.string.countGroupUnit;
    public static final int dateHeader = R.string.dateHeader;
    public static final int dayGroupTitle = R.string.dayGroupTitle;
    public static final int delete = R.string.delete;
    public static final int deleteConfirmation = R.string.deleteConfirmation;
    public static final int deleteSolveTitle = R.string.deleteSolveTitle;
    public static final int error_campo_obrigatorio = R.string.error_campo_obrigatorio;
    public static final int error_dois_digitos = R.string.error_dois_digitos;
    public static final int error_maximo_59 = R.string.error_maximo_59;
    public static final int error_tres_digitos = R.string.error_tres_digitos;
    public static final int error_valor_negativo = R.string.error_valor_negativo;
    public static final int excluir = R.string.excluir;
    public static final int flagLabel = R.string.flagLabel;
    public static final int hourHeader = R.string.hourHeader;
    public static final int inspectionOvertime = R.string.inspectionOvertime;
    public static final int limpar = R.string.limpar;
    public static final int mean = R.string.mean;
    public static final int monthGroupTitle = R.string.monthGroupTitle;
    public static final int move_count = R.string.move_count;
    public static final int no_statistics_to_share = R.string.no_statistics_to_share;
    public static final int preferencias = R.string.preferencias;
    public static final int privacyUrl = R.string.privacyUrl;
    public static final int rangeFirst = R.string.rangeFirst;
    public static final int rangeFourth = R.string.rangeFourth;
    public static final int rangeLastCount = R.string.rangeLastCount;
    public static final int rangeSecond = R.string.rangeSecond;
    public static final int rangeThird = R.string.rangeThird;
    public static final int share = R.string.share;
    public static final int shareCompetitionTitle = R.string.shareCompetitionTitle;
    public static final int shareContentDescription = R.string.shareContentDescription;
    public static final int solves = R.string.solves;
    public static final int tempo_adicionado = R.string.tempo_adicionado;
    public static final int tempos = R.string.tempos;
    public static final int timeHeader = R.string.timeHeader;
    public static final int time_sum = R.string.time_sum;
    public static final int touchHint = R.string.touchHint;
    public static final int inspectionHint = R.string.inspectionHint;
    public static final int statBest = R.string.statBest;
    public static final int statWorst = R.string.statWorst;
    public static final int statAo5 = R.string.statAo5;
    public static final int statAo12 = R.string.statAo12;
    public static final int statAo50 = R.string.statAo50;
    public static final int statAo100 = R.string.statAo100;
    public static final int statAo1000 = R.string.statAo1000;
    public static final int statCount = R.string.statCount;
}
