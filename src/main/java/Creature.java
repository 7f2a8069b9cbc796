public class Creature {

        GameBoard world;
        int index, column, energy;

        int chaseEnergy, chaseSteps, eatEnergy, eatCount;
        int targetX, targetY;
        boolean eating, chasing;

        Creature(GameBoard world, int column, int index, int energy) {
                this.world = world;
                this.index = index;
                this.column = column;
                
                eatEnergy = 0;
                chaseSteps = 0;
                eatCount = 0;
                chaseEnergy = 0;
                eating = false;
                chasing = false;
                targetX = targetY = -1;
                this.energy = energy;
        }

        boolean isEating() {
                return eating;
        }

        boolean isChasing() {
                return chasing;
        }

        boolean isActive() {
                return eating || chasing;
        }

        int energyLevel() {
                return energy >= 100 ? 4 : energy / 20;
        }

        void tick() {
                energy += world.grassGrowth;
                if (energy > 100)
                        energy = 100;
                if (eating) {
                        eatEnergy -= world.rabbitEnergyLoss;
                        ++eatCount;
                }
                if (chasing) {
                        chaseEnergy -= world.wolfEnergyLoss;
                        ++chaseSteps;
                }
        }

        void refillEnergy() {
                if (eatEnergy < world.rabbitEnergyCap) {
                        if (energy >= world.rabbitEnergyCap - eatEnergy) {
                                energy -= world.rabbitEnergyCap - eatEnergy;
                                eatEnergy = world.rabbitEnergyCap;
                        } else {
                                eatEnergy += energy;
                                energy = 0;
                        }
                }
        }

        boolean tryBreed() {
                if ((eatEnergy >= world.rabbitBreedEnergy) && (eatCount >= world.rabbitBreedAge) && (Math.abs(world.random.nextInt()) % 100 <= world.rabbitBreedChance))
                        return true;
                return false;
        }

        boolean tryCatch() {
                if ((chaseEnergy >= world.wolfBreedEnergy) && (chaseSteps >= world.wolfBreedAge) && (Math.abs(world.random.nextInt()) % 100 <= world.wolfBreedChance))
                        return true;
                return false;
        }

        void stopEating() {
                eating = false;
        }

        void stopChasing() {
                chasing = false;
        }

        boolean startEating(int eatEnergy, int eatCount, int targetY, boolean fixEnergy) {
                eating = true;
                this.eatEnergy = eatEnergy;
                this.eatCount = eatCount;
                if (!fixEnergy) {
                        refillEnergy();
                }
                this.targetY = targetY;
                return true;
        }

        boolean startChasing(int chaseEnergy, int chaseSteps, int targetX, boolean differentDirection) {
                chasing = true;
                this.chaseEnergy = chaseEnergy;
                this.chaseSteps = chaseSteps;
                this.targetX = targetX;
                if (eating && chaseEnergy + world.wolfEatGain <= world.wolfEnergyCap) {
                        eating = false;
                        world.rabbitDied();
                        this.chaseEnergy += world.wolfEatGain;
                }
                return true;
        }

}
